/*
 * Finishes opening a chat once its messages load, and starts its group call when a link was given.
 * Both outcomes first run the shared runnable, logging any exception it throws. On success the
 * target fragment is chosen in order: with a link, the current ChatActivity is reused if it
 * already shows dialogId. Without a link and without messageId, that same chat is shaken with an
 * error vibration. Otherwise a new ChatActivity from args is presented. After 150 ms, on the UI
 * thread, a non-null link starts the call flow against the chosen target.
 */
package com.lanmerex.slidemenu;

import android.os.Bundle;
import android.view.ViewGroup;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BotWebViewVibrationEffect;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.AlertsCreator;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.voip.VoIPHelper;

class JoinChatCallback implements MessagesController.MessagesLoadedCallback {
    final FragmentContainerActivity activity;
    final Runnable runnable;
    final String link;
    final BaseFragment fragment;
    /**
     * The call lookups pass -dialogId as the chat id, while getInputPeer takes dialogId as it is.
     */
    final long dialogId;
    /**
     * Null means no specific message was asked for; only then does reopening the shown chat count
     * as a repeat.
     */
    final Integer messageId;
    final Bundle args;

    JoinChatCallback(FragmentContainerActivity activity, Runnable runnable, String link, BaseFragment fragment, long dialogId, Integer messageId, Bundle args) {
        this.activity = activity;
        this.runnable = runnable;
        this.link = link;
        this.fragment = fragment;
        this.dialogId = dialogId;
        this.messageId = messageId;
        this.args = args;
    }

    @Override
    public void onError() {
        if (!activity.isFinishing() && !activity.fragmentsStack.isEmpty()) {
            AlertsCreator.showSimpleAlert((BaseFragment) activity.fragmentsStack.get(activity.fragmentsStack.size() - 1), LocaleController.getString(R.string.JoinToGroupErrorNotExist));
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
        // Once the activity is finishing, nothing is presented or scheduled, though the runnable
        // has already run.
        if (activity.isFinishing()) return;

        final BaseFragment targetFragment;
        // A link reuses the open chat even when messageId is set, so the call can start there
        // without pushing a duplicate screen.
        if (link != null && fragment instanceof ChatActivity && ((ChatActivity) fragment).getDialogId() == dialogId) {
            targetFragment = fragment;
        } else if (fragment instanceof ChatActivity && ((ChatActivity) fragment).getDialogId() == dialogId && messageId == null) {
            targetFragment = fragment;
            ChatActivity chat = (ChatActivity) fragment;
            AndroidUtilities.shakeViewSpring(chat.getChatListView(), 5);
            BotWebViewVibrationEffect.APP_ERROR.vibrate();
            ViewGroup chatEnter = chat.getChatActivityEnterView();
            for (int i = 0; i < chatEnter.getChildCount(); ++i) {
                AndroidUtilities.shakeViewSpring(chatEnter.getChildAt(i), 5);
            }
            ViewGroup chatActionBar = chat.getActionBar();
            for (int i = 0; i < chatActionBar.getChildCount(); ++i) {
                AndroidUtilities.shakeViewSpring(chatActionBar.getChildAt(i), 5);
            }
        } else {
            targetFragment = new ChatActivity(args);
            activity.getActionBarLayout().presentFragment(targetFragment);
        }

        // When link is null this delayed task does nothing.
        AndroidUtilities.runOnUIThread(() -> {
            if (link != null) {
                final AccountInstance accountInstance = AccountInstance.getInstance(activity.currentAccount);
                // If a call is already cached, it starts at once, with the last flag set to
                // !rtmp_stream.
                ChatObject.Call call = accountInstance.getMessagesController().getGroupCall(-dialogId, false);
                if (call != null) {
                    VoIPHelper.startCall(accountInstance.getMessagesController().getChat(-dialogId), accountInstance.getMessagesController().getInputPeer(dialogId), null, false, !call.call.rtmp_stream, activity, targetFragment, accountInstance);
                } else {
                    TLRPC.ChatFull chatInfo = accountInstance.getMessagesController().getChatFull(-dialogId);
                    // Without cached full chat info there is nothing to check, so the flow stops
                    // silently.
                    if (chatInfo == null) return;
                    if (chatInfo.call != null) {
                        // The full info lists a call that is not loaded yet: it is fetched and the
                        // call is retried on the UI thread; a still-null result passes true.
                        accountInstance.getMessagesController().getGroupCall(-dialogId, true, () -> AndroidUtilities.runOnUIThread(() -> {
                            ChatObject.Call call1 = accountInstance.getMessagesController().getGroupCall(-dialogId, false);
                            VoIPHelper.startCall(accountInstance.getMessagesController().getChat(-dialogId), accountInstance.getMessagesController().getInputPeer(dialogId), null, false, call1 == null || !call1.call.rtmp_stream, activity, targetFragment, accountInstance);
                        }));
                    } else if (targetFragment.getParentActivity() != null) {
                        BulletinFactory.of(targetFragment).createSimpleBulletin(R.raw.linkbroken, LocaleController.getString(R.string.InviteExpired)).show();
                    }
                }
            }
        }, 150);
    }
}
