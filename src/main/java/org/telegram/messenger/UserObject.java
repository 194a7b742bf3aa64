package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

/**
 * What a user is called and which of its traits the screens check.
 */
public class UserObject {

    /** The id of the service account that replies to channel comments arrive from. */
    public static final long REPLY_BOT = 1271266957L;

    public static boolean isDeleted(TLRPC.User user) {
        return user == null || user instanceof TLRPC.TL_userEmpty || user.deleted;
    }

    public static boolean isUserSelf(TLRPC.User user) {
        return user != null && (user.self || user.id == UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId() && user.id != 0);
    }

    public static boolean isReplyUser(TLRPC.User user) {
        return user != null && user.id == REPLY_BOT;
    }

    /** The remark kept for the user, else first and last name, or the phone number, or "Deleted Account". */
    public static String getUserName(TLRPC.User user) {
        if (user == null || isDeleted(user)) {
            return LocaleController.getString("HiddenName");
        }
        String remark = com.lanmerex.config.UserConfig.Companion.getInstance(UserConfig.selectedAccount).getRemarkName(user.id);
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        String name = ContactsController.formatName(user.first_name, user.last_name);
        return name.length() != 0 || TextUtils.isEmpty(user.phone) ? name : org.telegram.PhoneFormat.PhoneFormat.getInstance().format("+" + user.phone);
    }

    public static String getPublicUsername(TLRPC.User user) {
        return getPublicUsername(user, false);
    }

    /** The user's username, or its first active one among several; with editable, only one it may change. */
    public static String getPublicUsername(TLRPC.User user, boolean editable) {
        if (user == null) {
            return null;
        }
        if (!TextUtils.isEmpty(user.username)) {
            return user.username;
        }
        if (user.usernames != null) {
            for (int i = 0; i < user.usernames.size(); ++i) {
                TLRPC.TL_username u = user.usernames.get(i);
                if (u != null && (u.active && !editable || u.editable) && !TextUtils.isEmpty(u.username)) {
                    return u.username;
                }
            }
        }
        return null;
    }

    /** Whether any of the user's active usernames is this one (case aside). */
    public static boolean hasPublicUsername(TLRPC.User user, String username) {
        if (user == null || username == null) {
            return false;
        }
        if (username.equalsIgnoreCase(user.username)) {
            return true;
        }
        if (user.usernames != null) {
            for (int i = 0; i < user.usernames.size(); ++i) {
                TLRPC.TL_username u = user.usernames.get(i);
                if (u != null && u.active && username.equalsIgnoreCase(u.username)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The custom emoji of the user's emoji status while it lasts; null otherwise. */
    public static Long getEmojiStatusDocumentId(TLRPC.User user) {
        if (user == null) {
            return null;
        }
        long id = DialogObject.getEmojiStatusDocumentId(user.emoji_status);
        if (id == 0) {
            return null;
        }
        int until = DialogObject.getEmojiStatusUntil(user.emoji_status);
        if (until != 0 && until <= (int) (System.currentTimeMillis() / 1000)) {
            return null;
        }
        return id;
    }
}
