/*
 * Serves as the dialogs-activity delegate for the feed widget configuration activity. A dialog
 * selection is passed unchanged to FeedWidgetConfigActivity.onDialogsSelected, with the message,
 * the flags, both schedule values and the topics fragment, and its boolean result is returned.
 * Both story hooks go to DialogsDelegateHelper.
 */
package org.telegram.ui;

import java.util.ArrayList;

public final class FeedWidgetConfigDialogsDelegate implements DialogsActivity.DialogsActivityDelegate {
    public final FeedWidgetConfigActivity activity;

    public FeedWidgetConfigDialogsDelegate(FeedWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canSelectStories() {
        // Always false, because the helper ignores its delegate argument.
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override
    public final boolean didSelectDialogs(DialogsActivity dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        return FeedWidgetConfigActivity.onDialogsSelected(activity, dialogsActivity, dids, message, param, notify, scheduleDate, scheduleRepeatPeriod, topicsFragment);
    }

    @Override
    public boolean didSelectStories(DialogsActivity dialogsActivity) {
        // Always false as well, whatever dialogs activity is passed.
        return DialogsDelegateHelper.didSelectStories(this, dialogsActivity);
    }
}
