/*
 * Serves as the dialogs-activity delegate for the picker activity. A dialog selection is passed
 * unchanged to a static handler on DialogOrContactPickerActivity, with the message, the flags,
 * both schedule values and the topics fragment, and the handler's boolean result is returned. Both
 * story hooks go to DialogsDelegateHelper.
 */
package org.telegram.ui;

import java.util.ArrayList;

public final class DialogOrContactPickerDelegate implements DialogsActivity.DialogsActivityDelegate {
    public final DialogOrContactPickerActivity activity;

    public DialogOrContactPickerDelegate(DialogOrContactPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canSelectStories() {
        // Always false, because the helper ignores its delegate argument.
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override
    public final boolean didSelectDialogs(DialogsActivity dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        return DialogOrContactPickerActivity.onDialogsSelected(activity, dialogsActivity, dids, message, param, notify, scheduleDate, scheduleRepeatPeriod, topicsFragment);
    }

    @Override
    public boolean didSelectStories(DialogsActivity dialogsActivity) {
        // Always false as well, whatever dialogs activity is passed.
        return DialogsDelegateHelper.didSelectStories(this, dialogsActivity);
    }
}
