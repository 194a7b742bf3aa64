package org.telegram.ui.Components;

import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.TopicsFragment;

import java.util.ArrayList;

/**
 * The attach sheet's share of a bot's or user's text: the chats picked in the dialog picker (shown
 * in an overlay) each receive the text. (Its name keeps the one the app's picker delegate refers to.)
 */
public class ChatAttachAlert$1 {

    public final ChatAttachAlert alert;
    public final int currentAccount;

    public ChatAttachAlert$1(ChatAttachAlert alert, int currentAccount) {
        this.alert = alert;
        this.currentAccount = currentAccount;
    }

    /** Sends the text to each picked chat, closes the picker's overlay; false when none was picked. */
    public static boolean onDialogsSelected(ChatAttachAlert$1 share, TLRPC.User user, String text, OverlayActionBarLayoutDialog dialog, DialogsActivity fragment,
                                            ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod,
                                            TopicsFragment topicsFragment) {
        if (dids == null || dids.isEmpty()) {
            return false;
        }
        for (Object key : dids) {
            long did = key instanceof MessagesStorage.TopicKey ? ((MessagesStorage.TopicKey) key).dialogId : key instanceof Long ? (Long) key : 0;
            if (did == 0) {
                continue;
            }
            if (message != null && message.length() > 0) {
                SendMessagesHelper.getInstance(share.currentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(message.toString(), did));
            }
            if (text != null && !text.isEmpty()) {
                SendMessagesHelper.getInstance(share.currentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(text, did));
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (share.alert != null) {
            share.alert.dismiss();
        }
        return true;
    }
}
