package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

/**
 * What kind a chat is (group, channel, megagroup) and where the user stands in it.
 */
public class ChatObject {

    public static boolean isChannel(TLRPC.Chat chat) {
        return chat instanceof TLRPC.TL_channel || chat instanceof TLRPC.TL_channelForbidden;
    }

    public static boolean isChannel(long chatId, int currentAccount) {
        TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(chatId);
        return isChannel(chat);
    }

    public static boolean isChannelAndNotMegaGroup(TLRPC.Chat chat) {
        return isChannel(chat) && !chat.megagroup;
    }

    public static boolean isMegagroup(TLRPC.Chat chat) {
        return isChannel(chat) && chat.megagroup;
    }

    public static boolean isLeftFromChat(TLRPC.Chat chat) {
        return chat == null || chat instanceof TLRPC.TL_chatEmpty || chat instanceof TLRPC.TL_chatForbidden
                || chat instanceof TLRPC.TL_channelForbidden || chat.left || chat.deactivated;
    }

    public static boolean isKickedFromChat(TLRPC.Chat chat) {
        return chat == null || chat instanceof TLRPC.TL_chatEmpty || chat instanceof TLRPC.TL_chatForbidden
                || chat instanceof TLRPC.TL_channelForbidden || chat.kicked || chat.deactivated
                || chat.banned_rights != null && chat.banned_rights.view_messages;
    }

    /** The user has left the chat or been removed from it (or it is gone). */
    public static boolean isNotInChat(TLRPC.Chat chat) {
        return chat == null || isLeftFromChat(chat) || isKickedFromChat(chat);
    }

    public static boolean isInChat(TLRPC.Chat chat) {
        return !isNotInChat(chat);
    }

    /** Whether the user may post in the channel (or write in the group) with this id. */
    public static boolean isCanWriteToChannel(long chatId, int currentAccount) {
        TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(chatId);
        return canSendMessages(chat) || chat != null && chat.megagroup;
    }

    public static boolean canSendMessages(TLRPC.Chat chat) {
        if (chat == null || isNotInChat(chat)) {
            return false;
        }
        if (isChannel(chat) && !chat.megagroup) {
            return chat.creator || chat.admin_rights != null && chat.admin_rights.post_messages;
        }
        return chat.creator || chat.admin_rights != null
                || (chat.banned_rights == null || !chat.banned_rights.send_messages)
                && (chat.default_banned_rights == null || !chat.default_banned_rights.send_messages);
    }

    public static String getPublicUsername(TLRPC.Chat chat) {
        return getPublicUsername(chat, false);
    }

    public static String getPublicUsername(TLRPC.Chat chat, boolean editable) {
        if (chat == null) {
            return null;
        }
        if (!TextUtils.isEmpty(chat.username) && !editable) {
            return chat.username;
        }
        if (chat.usernames != null) {
            for (int i = 0; i < chat.usernames.size(); ++i) {
                TLRPC.TL_username u = chat.usernames.get(i);
                if (u != null && (u.active && !editable || u.editable) && !TextUtils.isEmpty(u.username)) {
                    return u.username;
                }
            }
        }
        if (!TextUtils.isEmpty(chat.username) && editable && (chat.usernames == null || chat.usernames.isEmpty())) {
            return chat.username;
        }
        return null;
    }

    /** A chat with a public username anyone may open. */
    public static boolean isPublic(TLRPC.Chat chat) {
        return !TextUtils.isEmpty(getPublicUsername(chat));
    }

    /** Whether any of the chat's active usernames is this one (case aside). */
    public static boolean hasPublicLink(TLRPC.Chat chat, String username) {
        if (chat == null || username == null) {
            return false;
        }
        if (username.equalsIgnoreCase(chat.username)) {
            return true;
        }
        if (chat.usernames != null) {
            for (int i = 0; i < chat.usernames.size(); ++i) {
                TLRPC.TL_username u = chat.usernames.get(i);
                if (u != null && u.active && username.equalsIgnoreCase(u.username)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A voice chat of a group or channel, as the call screens hold it. */
    public static class Call {
        public TLRPC.GroupCall call;
        public long chatId;
        public int currentAccount;

        public boolean isScheduled() {
            return call != null && call.schedule_date != 0;
        }
    }
}
