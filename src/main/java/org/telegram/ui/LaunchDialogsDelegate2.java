/*
 * Carries share parameters captured at construction into the dialog picker's selection callback.
 * When dialogs are chosen, LaunchActivity.didSelectDialogsForShare receives the stored activity,
 * flag, number and string, then every argument of the callback, and its return value becomes the
 * callback's result. Story selection queries are answered by DialogsDelegateHelper with this
 * delegate.
 */
package org.telegram.ui;

import java.util.ArrayList;

public final class LaunchDialogsDelegate2 implements DialogsActivity.DialogsActivityDelegate {
    
    /**
     * Fixed at construction and read only by the forwarding call below.
     */
    public final LaunchActivity activity;
    public final boolean flagValue;
    public final int intValue;
    public final String stringValue;
    
    public LaunchDialogsDelegate2(LaunchActivity activity, boolean flagValue, int intValue, String stringValue) {
        this.activity = activity;
        this.flagValue = flagValue;
        this.intValue = intValue;
        this.stringValue = stringValue;
    }

    @Override public final boolean didSelectDialogs(DialogsActivity dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment){
        // The captured values come first, then the picker's arguments in the order the interface
        // supplies them.
        return LaunchActivity.didSelectDialogsForShare(activity, flagValue, intValue, stringValue, dialogsActivity, dids, message, param, notify, scheduleDate, scheduleRepeatPeriod, topicsFragment);
    }

    @Override public boolean canSelectStories() {
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override public boolean didSelectStories(DialogsActivity dialog) {
        return DialogsDelegateHelper.didSelectStories(this, dialog);
    }
}
