/*
 * Forwards dialog-picker selections to LaunchActivity.didSelectDialogsForUser, together with a
 * text, a number and a user captured at construction, and returns that method's result to the
 * picker. Story queries are answered by DialogsDelegateHelper with this delegate as argument. It
 * differs from LaunchDialogsDelegate2 in the captured values and in the LaunchActivity method it
 * calls.
 */
package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class UserDialogsDelegate implements DialogsActivity.DialogsActivityDelegate {
    
    public final LaunchActivity activity;
    public final String text;
    public final int intValue;
    public final TLRPC.User user;
    
    public UserDialogsDelegate(LaunchActivity activity, String text, int intValue, TLRPC.User user) {
        this.activity = activity;
        this.text = text;
        this.intValue = intValue;
        this.user = user;
    }

    @Override public final boolean didSelectDialogs(DialogsActivity dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment){
        // The captured values come before the picker's arguments, which are passed in the order
        // the interface method declares them.
        return LaunchActivity.didSelectDialogsForUser(activity, text, intValue, user, dialogsActivity, dids, message, param, notify, scheduleDate, scheduleRepeatPeriod, topicsFragment);
    }

    @Override public boolean canSelectStories() {
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override public boolean didSelectStories(DialogsActivity dialog) {
        return DialogsDelegateHelper.didSelectStories(this, dialog);
    }
}
