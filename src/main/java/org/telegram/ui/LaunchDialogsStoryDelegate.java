/*
 * Holds a number, a user, two texts and a DialogsActivity, all fixed when it is constructed. When
 * dialogs are selected, it forwards these values and the picker's arguments to the static
 * LaunchActivity.launchStoryDialogs and returns that result. Story queries are delegated to
 * DialogsDelegateHelper.
 */
package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/**
 * DialogsActivityDelegate that forwards the selection to LaunchActivity together with the captured values.
 */
public final class LaunchDialogsStoryDelegate implements DialogsActivity.DialogsActivityDelegate {

    public final LaunchActivity launchActivity;
    public final int number;
    public final TLRPC.User user;
    public final String text;
    public final String secondText;
    /**
     * This is the DialogsActivity stored at construction. It is separate from the fragment
     * argument that didSelectDialogs receives later, and both are passed on.
     */
    public final DialogsActivity dialogsActivity;

    public LaunchDialogsStoryDelegate(LaunchActivity launchActivity, int number, TLRPC.User user, String text, String secondText, DialogsActivity dialogsActivity) {
        this.launchActivity = launchActivity;
        this.number = number;
        this.user = user;
        this.text = text;
        this.secondText = secondText;
        this.dialogsActivity = dialogsActivity;
    }

    /**
     * The stored dialogsActivity and the fragment parameter are both forwarded, so
     * launchStoryDialogs can tell them apart even when they are different instances.
     */
    @Override
    public final boolean didSelectDialogs(DialogsActivity fragment, ArrayList dids, CharSequence message, boolean param,
            boolean notify, int scheduleDate, int extraValue, TopicsFragment topicsFragment) {
        return LaunchActivity.launchStoryDialogs(launchActivity, number, user, text, secondText, dialogsActivity, fragment, dids, message, param, notify, scheduleDate, extraValue, topicsFragment);
    }

    /**
     * Both story callbacks pass this instance to DialogsDelegateHelper and return its answer
     * unchanged.
     */
    @Override
    public boolean canSelectStories() {
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override
    public boolean didSelectStories(DialogsActivity fragment) {
        return DialogsDelegateHelper.didSelectStories(this, fragment);
    }
}
