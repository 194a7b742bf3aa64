package org.telegram.ui;

import android.os.Bundle;

import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * Picks a user from the chats (to block, for example): the chats list in select mode; the user of
 * the picked chat goes to the delegate and the list closes.
 */
public class DialogOrContactPickerActivity extends DialogsActivity {

    public interface Delegate {
        void didSelectUser(TLRPC.User user);
    }

    private Delegate userDelegate;

    public DialogOrContactPickerActivity() {
        super(selectArgs());
        setDelegate(new DialogOrContactPickerDelegate(this));
    }

    private static Bundle selectArgs() {
        Bundle args = new Bundle();
        args.putBoolean("onlySelect", true);
        return args;
    }

    public void setUserDelegate(Delegate delegate) {
        userDelegate = delegate;
    }

    /** The picked chat's user goes to the delegate; chats of groups are no users and are not taken. */
    public static boolean onDialogsSelected(DialogOrContactPickerActivity activity, DialogsActivity dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        if (dids == null || dids.isEmpty()) {
            return false;
        }
        Object key = dids.get(0);
        long did = key instanceof MessagesStorage.TopicKey ? ((MessagesStorage.TopicKey) key).dialogId : key instanceof Long ? (Long) key : 0;
        TLRPC.User user = did > 0 ? activity.getMessagesController().getUser(did) : null;
        if (user == null) {
            return false;
        }
        if (activity.userDelegate != null) {
            activity.userDelegate.didSelectUser(user);
        }
        return true;
    }
}
