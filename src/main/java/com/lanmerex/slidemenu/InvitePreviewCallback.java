/*
 * Handles the outcome of loading messages for a chat reached through an invite. Both outcomes
 * first run the shared runnable and log any exception it throws rather than propagating it. On
 * error, a "group does not exist" alert is shown on the top fragment, but only while the activity
 * is alive and its stack is not empty. On success, a ChatActivity built from args is pushed, and a
 * peek invite is attached so the chat opens as a preview.
 */
package com.lanmerex.slidemenu;

import android.os.Bundle;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.AlertsCreator;

class InvitePreviewCallback implements MessagesController.MessagesLoadedCallback {
    final FragmentContainerActivity activity;
    final Runnable runnable;
    /**
     * One-element array so the creator can flip the flag after this callback is built; it is read
     * once, after the runnable.
     */
    final boolean[] cancelled;
    final Bundle args;
    final TLRPC.ChatInvite invite;

    InvitePreviewCallback(FragmentContainerActivity activity, Runnable runnable, boolean[] cancelled, Bundle args, TLRPC.ChatInvite invite) {
        this.activity = activity;
        this.runnable = runnable;
        this.cancelled = cancelled;
        this.args = args;
        this.invite = invite;
    }

    @Override
    public void onError() {
        if (!activity.isFinishing() && !activity.fragmentsStack.isEmpty()) {
            AlertsCreator.showSimpleAlert((BaseFragment) activity.fragmentsStack.get(activity.fragmentsStack.size() - 1), LocaleController.getString("JoinToGroupErrorNotExist", R.string.JoinToGroupErrorNotExist));
        }
        try {
            runnable.run();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void onMessagesLoaded(boolean bySelf) {
        try {
            runnable.run();
        } catch (Exception e) {
            FileLog.e(e);
        }
        // The runnable still runs when cancelled; only pushing the chat screen is skipped.
        if (cancelled[0]) {
            return;
        }
        ChatActivity chatActivity = new ChatActivity(args);
        if (invite instanceof TLRPC.TL_chatInvitePeek) {
            chatActivity.setChatInvite(invite);
        }
        activity.getActionBarLayout().presentFragment(chatActivity);
    }
}
