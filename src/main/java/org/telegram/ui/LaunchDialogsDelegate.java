/*
 * Holds a LaunchActivity, a user, a text and a count, all fixed when it is constructed. When
 * dialogs are selected, it forwards these values and every picker argument to the static
 * LaunchActivity.launchDialogsSelection and returns that result unchanged. Both story callbacks
 * pass this instance to DialogsDelegateHelper.
 */
package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/**
 * DialogsActivityDelegate that forwards the selection to LaunchActivity together with the captured values.
 */
public final class LaunchDialogsDelegate implements DialogsActivity.DialogsActivityDelegate {

    public final LaunchActivity launchActivity;
    public final TLRPC.User user;
    public final String text;
    public final int count;

    public LaunchDialogsDelegate(LaunchActivity launchActivity, TLRPC.User user, String text, int count) {
        this.launchActivity = launchActivity;
        this.user = user;
        this.text = text;
        this.count = count;
    }

    /**
     * The boolean returned to DialogsActivity comes directly from launchDialogsSelection, so that
     * method alone decides the outcome of the selection.
     */
    @Override
    public final boolean didSelectDialogs(DialogsActivity fragment, ArrayList dids, CharSequence message, boolean param,
            boolean notify, int scheduleDate, int extraValue, TopicsFragment topicsFragment) {
        return LaunchActivity.launchDialogsSelection(launchActivity, user, text, count,
                fragment, dids, message, param, notify, scheduleDate, extraValue, topicsFragment);
    }

    /**
     * Story support is decided by DialogsDelegateHelper, which receives this delegate. This class
     * has no story logic of its own.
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
