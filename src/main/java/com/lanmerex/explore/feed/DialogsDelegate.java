/*
 * Dialog-picker callback that carries a list, a FeedVideoActions handler and a multi-select flag
 * into dialog selection. When dialogs are picked it hands that stored state, with the picker's
 * arguments, to FeedVideoActions.forwardToTopics. Both story callbacks pass this instance to
 * DialogsDelegateHelper.
 */
package com.lanmerex.explore.feed;

import java.util.ArrayList;

import org.telegram.ui.DialogsActivity;
import org.telegram.ui.DialogsDelegateHelper;
import org.telegram.ui.TopicsFragment;

public final class DialogsDelegate implements DialogsActivity.DialogsActivityDelegate {
    public final ArrayList dialogs;
    public final FeedVideoActions handler;
    public final boolean multiSelect;


    /**
     * The three values are stored once and passed unchanged on each didSelectDialogs call.
     */
    public DialogsDelegate(ArrayList arrayList, FeedVideoActions feedVideoActions, boolean z) {
        dialogs = arrayList;
        handler = feedVideoActions;
        multiSelect = z;
    }

    @Override
    public boolean canSelectStories() {
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override
    public final boolean didSelectDialogs(DialogsActivity dialogsActivity, ArrayList arrayList, CharSequence charSequence, boolean z, boolean z2, int i, int i2, TopicsFragment topicsFragment) {
        // The result of forwardToTopics becomes this callback's return value to the picker.
        return FeedVideoActions.forwardToTopics(dialogs, handler, multiSelect, dialogsActivity, arrayList, charSequence, z, z2, i, i2, topicsFragment);
    }

    @Override
    public boolean didSelectStories(DialogsActivity dialogsActivity) {
        return DialogsDelegateHelper.didSelectStories(this, dialogsActivity);
    }
}
