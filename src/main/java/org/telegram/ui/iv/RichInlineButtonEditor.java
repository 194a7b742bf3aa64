package org.telegram.ui.iv;

import java.util.ArrayList;

import org.telegram.messenger.MessagesStorage;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.TopicsFragment;

/** The editor of an inline button: here, the pick of the user that a button mentions. */
public class RichInlineButtonEditor {

    /** Receives the id of the user picked for the button. */
    public interface UserPicked {
        void onUserPicked(long userId);
    }

    /**
     * Takes the first picked dialog when it is a user and hands its id on; the picker closes only
     * then, so a group or channel picked by mistake leaves it open.
     */
    public static boolean onDialogsSelected(UserPicked userPicked, DialogsActivity fragment, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        if (userPicked == null || dids == null || dids.isEmpty()) {
            return false;
        }
        Object key = dids.get(0);
        long dialogId = key instanceof MessagesStorage.TopicKey ? ((MessagesStorage.TopicKey) key).dialogId : key instanceof Long ? (Long) key : 0;
        if (dialogId <= 0) {
            return false;
        }
        userPicked.onUserPicked(dialogId);
        return true;
    }
}
