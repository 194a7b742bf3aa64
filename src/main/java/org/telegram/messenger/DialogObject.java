package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;

/**
 * Dialog ids: a user's is its id, a chat's the negated chat id, a secret chat's carries a flag bit;
 * the two app feeds (channel flow, video flow) have fixed ids at the bottom of the range.
 */
public class DialogObject {

    private static final long ENCRYPTED_FLAG = 0x4000000000000000L;
    public static final long CHANNEL_FLOW_ID = Long.MIN_VALUE + 1;
    public static final long VIDEO_FLOW_ID = Long.MIN_VALUE + 2;

    public static boolean isEncryptedDialog(long dialogId) {
        return (dialogId & ENCRYPTED_FLAG) != 0 && (dialogId & 0x8000000000000000L) == 0;
    }

    public static long makeEncryptedDialogId(long chatId) {
        return ENCRYPTED_FLAG | (chatId & 0x00000000ffffffffL);
    }

    public static int getEncryptedChatId(long dialogId) {
        return (int) (dialogId & 0x00000000ffffffffL);
    }

    public static boolean isUserDialog(long dialogId) {
        return !isEncryptedDialog(dialogId) && !isFolderDialogId(dialogId) && dialogId > 0;
    }

    public static boolean isChatDialog(long dialogId) {
        return !isEncryptedDialog(dialogId) && !isFolderDialogId(dialogId) && dialogId < 0;
    }

    public static boolean isFolderDialogId(long dialogId) {
        return (dialogId & 0x2000000000000000L) != 0 && (dialogId & 0x8000000000000000L) == 0;
    }

    public static boolean isChannelFlowId(long dialogId) {
        return dialogId == CHANNEL_FLOW_ID;
    }

    public static boolean isVideoFlowId(long dialogId) {
        return dialogId == VIDEO_FLOW_ID;
    }

    public static long getEmojiStatusDocumentId(TLRPC.EmojiStatus emojiStatus) {
        if (emojiStatus instanceof TLRPC.TL_emojiStatus) {
            return emojiStatus.document_id;
        }
        return 0;
    }

    public static int getEmojiStatusUntil(TLRPC.EmojiStatus emojiStatus) {
        if (emojiStatus instanceof TLRPC.TL_emojiStatus) {
            return emojiStatus.until;
        }
        return 0;
    }

    /** The custom emoji that marks a bot-verified user or chat; 0 for none. */
    public static long getBotVerificationIcon(TLObject object) {
        if (object instanceof TLRPC.User) {
            return ((TLRPC.User) object).bot_verification_icon;
        } else if (object instanceof TLRPC.Chat) {
            return ((TLRPC.Chat) object).bot_verification_icon;
        }
        return 0;
    }

    /** Shows the user's or chat's photo in the view, over a placeholder with its initials. */
    public static void setDialogPhotoTitle(BackupImageView imageView, TLObject obj) {
        AvatarDrawable avatarDrawable = new AvatarDrawable();
        avatarDrawable.setInfo(obj);
        imageView.setForUserOrChat(obj, avatarDrawable);
    }
}
