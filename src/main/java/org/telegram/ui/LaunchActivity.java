package org.telegram.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.ColorUtils;

import com.lanmerex.common.IMainEntrance;
import com.lanmerex.common.MainEntranceHelper;
import com.lanmerex.main.HomeFragment;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.browser.Browser;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.INavigationLayout;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.navigation.LaunchActivityProvider;

/**
 * The app's one activity: it hosts the stack of fragments (an {@link ActionBarLayout}) and opens
 * the home screen that the application hands out, or the guide (its start button opens the login
 * screen) while no account is signed in. Theme changes and the account switch go through it.
 */
public class LaunchActivity extends BasePermissionsActivity implements LaunchActivityProvider, NotificationCenter.NotificationCenterDelegate {

    /** A link host of the form name.t.me; group 1 is the name. */
    public static final Pattern PREFIX_T_ME_PATTERN = Pattern.compile("^(?:http(?:s|)://|)([a-z0-9-]+?)\\.t\\.me");

    /** Whether the launch activity is in the foreground. */
    public static boolean isResumed;

    private ActionBarLayout actionBarLayout;
    private int currentAccount = UserConfig.selectedAccount;
    /** The signed-in home's background work (video manager, cleanup, the channels' history pull); null while signed out. */
    private app.ui.feed.TimeLineController timeLineController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtilities.checkDisplaySize(this, getResources().getConfiguration());
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        MainEntranceHelper.iLaunchActivity = this;
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.needSetDayNightTheme);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.appConfigUpdate);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.enableShowScoreDialog);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.uploadLogNotify);
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            NotificationCenter.getInstance(a).addObserver(this, NotificationCenter.appDidLogout);
        }
        showFirstScreen();
        checkSystemBarColors(true, true, true);
        openLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLink(intent);
    }

    /** A view intent of a public chat's or user's link (t.me/name) opens that chat, the name resolved through the server. */
    private void openLink(Intent intent) {
        String username = intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null ? Browser.extractUsername(intent.getData().toString()) : null;
        if (username != null && UserConfig.getInstance(currentAccount).isClientActivated()) {
            MessagesController.getInstance(currentAccount).getUserNameResolver().resolve(username, did -> {
                if (did != null && !isFinishing()) {
                    openDialog(did, null);
                }
            });
        }
    }

    /** The home screen of the application's factory, or the app's own home screen. */
    private static BaseFragment newHomeFragment() {
        IMainEntrance entrance = MainEntranceHelper.getMainEntrance();
        BaseFragment home = entrance != null ? entrance.newHomeFragment() : null;
        return home != null ? home : new HomeFragment();
    }

    private void showFirstScreen() {
        com.lanmerex.maze.UserInForegroundHelp.INSTANCE.refreshAccount();
        boolean signedIn = UserConfig.getInstance(currentAccount).isClientActivated();
        BaseFragment first = signedIn ? newHomeFragment() : new com.lanmerex.guide.GuideActivity();
        if (signedIn) {
            startTimeLine();
        }
        if (actionBarLayout.addFragmentToStack(first)) {
            actionBarLayout.showLastFragment();
        }
    }

    /** The channels' older-posts pull of the signed-in account; the sign-in screen starts it after a first sign-in. */
    public void startTimeLine() {
        if (timeLineController == null) {
            timeLineController = new app.ui.feed.TimeLineController(ConnectionsManager.getInstance(currentAccount), MessagesController.getInstance(currentAccount), MessagesStorage.getInstance(currentAccount), this);
        }
    }

    public INavigationLayout getActionBarLayout() {
        return actionBarLayout;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public BaseFragment getLastFragment() {
        return actionBarLayout == null ? null : actionBarLayout.getLastFragment();
    }

    @Override
    public BaseFragment getSafeLastFragment() {
        if (actionBarLayout == null) {
            return null;
        }
        List<BaseFragment> stack = actionBarLayout.getFragmentStack();
        for (int i = stack.size() - 1; i >= 0; i--) {
            BaseFragment fragment = stack.get(i);
            if (!fragment.isFinishing()) {
                return fragment;
            }
        }
        return null;
    }

    /** Makes another account the current one and starts over at its first screen. */
    @Override
    public void switchToAccount(int account, boolean removeAll) {
        if (account == currentAccount && !removeAll) {
            return;
        }
        releaseTimeLine();
        currentAccount = account;
        UserConfig.setSelectedAccount(account);
        // The stack is empty only until the first screen comes: that must not end the activity.
        actionBarLayout.setOnLastFragmentFinished(() -> { });
        for (BaseFragment fragment : new ArrayList<>(actionBarLayout.getFragmentStack())) {
            actionBarLayout.removeFragmentFromStack(fragment);
        }
        actionBarLayout.setOnLastFragmentFinished(null);
        showFirstScreen();
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.mainUserInfoChanged);
    }

    /** Makes the status bar's icons dark over a light action bar, and the navigation bar match the screen. */
    @Override
    public void checkSystemBarColors(boolean useCurrentFragment, boolean checkStatusBar, boolean checkNavigationBar) {
        BaseFragment fragment = useCurrentFragment ? getLastFragment() : null;
        if (checkStatusBar) {
            boolean light = fragment != null ? fragment.isLightStatusBar() : ColorUtils.calculateLuminance(Theme.getColor(Theme.key_actionBarDefault)) > 0.7f;
            AndroidUtilities.setLightStatusBar(getWindow(), light);
        }
        if (checkNavigationBar) {
            int color = fragment != null ? fragment.getNavigationBarColor() : Theme.getColor(Theme.key_windowBackgroundWhite);
            getWindow().setNavigationBarColor(color);
            AndroidUtilities.setLightNavigationBar(getWindow(), ColorUtils.calculateLuminance(color) > 0.7f);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.needSetDayNightTheme && args.length > 0 && args[0] instanceof Theme.ThemeInfo) {
            Theme.applyTheme((Theme.ThemeInfo) args[0]);
            actionBarLayout.applyTheme();
            checkSystemBarColors(true, true, true);
        } else if (id == NotificationCenter.appConfigUpdate) {
            // The startup configuration may ask for an upgrade prompt, or name another app id (sign in again).
            app.flow.TriggerManager.INSTANCE.checkTrigger(this);
            // After the update's other observers: TimeLineController resets the prompt's once-a-day count when the app id changes.
            AndroidUtilities.runOnUIThread(() -> com.lanmerex.widget.ReLoginDialogHelper.INSTANCE.showReLoginDialog(this, UserConfig.selectedAccount, null));
        } else if (id == NotificationCenter.enableShowScoreDialog) {
            // The score prompt's tracker asks for it after ten minutes in the open app.
            com.lanmerex.widget.ScoreDialog.Companion.getScoreTracker().showScoreDialog(this, null);
        } else if (id == NotificationCenter.uploadLogNotify) {
            // The profile sync posts it before it takes the new profile: upload once that holds the server's log window.
            AndroidUtilities.runOnUIThread(() -> org.telegram.messenger.LogHelper.INSTANCE.uploadLog(false));
        } else if (id == NotificationCenter.appDidLogout && account == currentAccount) {
            // The signed-out account starts over: its home leaves the stack for the guide (its button opens sign-in).
            switchToAccount(account, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        MainEntranceHelper.iLaunchActivity = this;
        actionBarLayout.onResume();
        com.lanmerex.widget.ScoreDialog.Companion.getScoreTracker().scheduleShow();
        if (timeLineController != null) {
            timeLineController.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        actionBarLayout.onPause();
        com.lanmerex.widget.ScoreDialog.Companion.getScoreTracker().cancelScheduledShow();
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.needSetDayNightTheme);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.appConfigUpdate);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.enableShowScoreDialog);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.uploadLogNotify);
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            NotificationCenter.getInstance(a).removeObserver(this, NotificationCenter.appDidLogout);
        }
        if (MainEntranceHelper.iLaunchActivity == this) {
            MainEntranceHelper.iLaunchActivity = null;
        }
        releaseTimeLine();
        super.onDestroy();
    }

    private void releaseTimeLine() {
        if (timeLineController != null) {
            timeLineController.release2();
            timeLineController = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (!actionBarLayout.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AndroidUtilities.checkDisplaySize(this, newConfig);
        for (BaseFragment fragment : actionBarLayout.getFragmentStack()) {
            fragment.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onActivityResultFragment(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        }
    }

    // ---- Links and shares: what the dialog pickers and account choosers that this activity opens hand back ----

    /** Sends a shared text to the picked dialogs; one picked dialog is then opened. */
    public static boolean didSelectDialogsForShare(LaunchActivity activity, boolean flag, int account, String text, DialogsActivity dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        return sendToPickedDialogs(activity, text, message, dialogsActivity, dids, notify);
    }

    /** The dialogs picked for a user's link (a bot to add, a user to share): opens the picked chat and sends the link's text. */
    public static boolean didSelectDialogsForUser(LaunchActivity activity, String text, int intValue, TLRPC.User user, DialogsActivity dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        return sendToPickedDialogs(activity, text, message, dialogsActivity, dids, notify);
    }

    /** The dialogs picked for a link's text: the text goes to each of them. */
    public static boolean launchDialogsSelection(LaunchActivity activity, TLRPC.User user, String text, int count, DialogsActivity fragment, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int extraValue, TopicsFragment topicsFragment) {
        return sendToPickedDialogs(activity, text, message, fragment, dids, notify);
    }

    /** The dialogs picked from a story link: the link's text goes to each of them. */
    public static boolean launchStoryDialogs(LaunchActivity activity, int number, TLRPC.User user, String text, String secondText, DialogsActivity dialogsActivity, DialogsActivity fragment, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int extraValue, TopicsFragment topicsFragment) {
        String shared = text != null ? text : secondText;
        return sendToPickedDialogs(activity, shared, message, fragment != null ? fragment : dialogsActivity, dids, notify);
    }

    /** A contact shared into the app: its name and phone go to the chat as a text, then the chat opens. */
    public static void launchContactShare(LaunchActivity activity, ChatActivity chatActivity, ArrayList phones, int userId, int intent, CharSequence message, int chatType, boolean isGlobalSearchIntent, TLRPC.User user, boolean notify, int scheduleDate, long dialogId, boolean parseMode, long monthsLimited) {
        if (user == null || dialogId == 0) {
            return;
        }
        StringBuilder text = new StringBuilder(ContactsController.formatName(user.first_name, user.last_name));
        if (user.phone != null && user.phone.length() > 0) {
            text.append('\n').append('+').append(user.phone);
        }
        int account = activity.currentAccount;
        SendMessagesHelper.getInstance(account).sendMessage(SendMessagesHelper.SendMessageParams.of(text.toString(), dialogId));
        if (message != null && message.length() > 0) {
            SendMessagesHelper.getInstance(account).sendMessage(SendMessagesHelper.SendMessageParams.of(message.toString(), dialogId));
        }
        if (chatActivity == null) {
            activity.openDialog(dialogId, null);
        }
    }

    /**
     * The account picked for a link: switches to it and opens what the link names (username, a user
     * name; messageId, a message id in it). The many other values of the link are not used here.
     */
    public static void onLinkAccountSelected(LaunchActivity activity, int intentAccount, String username, String text2, String text3, String text4, String text5, String text6, String text7, String text8, String text9, String text10, String text11, String text12, boolean flag1, Integer messageId, Long longValue1, Long longValue2, Integer optionalNumber2, String text13, HashMap map, String text14, String text15, String text16, String text17, TLRPC.TL_wallPaper wallPaper, String text18, String text19, String text20, String text21, boolean flag2, String text22, int number2, String text23, String text24, String text25, String text26, String text27, Browser.Progress progress, boolean flag3, int number3, boolean flag4, int number4, int number5, String text28, String text29, boolean flag5, String text30, boolean flag6, boolean flag7, boolean flag8, boolean flag9, boolean flag10, String text31, Integer optionalNumber3, boolean flag11, byte[] bytes, int account) {
        if (account != activity.currentAccount) {
            activity.switchToAccount(account, true);
        }
        if (username != null && username.length() > 0) {
            activity.resolveUsername(username, messageId != null ? messageId : 0, progress);
        } else if (progress != null) {
            progress.end();
        }
    }

    /**
     * The server's answer to a link's request: a resolved peer opens its chat with the arguments
     * of the link; an error shows as a bulletin.
     */
    public static void onLinkRequestResponse(LaunchActivity activity, Browser.Progress progress, long id, int number, Integer messageId, byte[] bytes, BaseFragment fragment, Bundle bundle, ChatActivity chatActivity, String text, int secondNumber, TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            if (progress != null) {
                progress.end();
            }
            if (activity.isFinishing()) {
                return;
            }
            if (response instanceof TLRPC.TL_contacts_resolvedPeer) {
                TLRPC.TL_contacts_resolvedPeer peer = (TLRPC.TL_contacts_resolvedPeer) response;
                MessagesController controller = MessagesController.getInstance(activity.currentAccount);
                controller.putUsers(peer.users, false);
                controller.putChats(peer.chats, false);
                long did = MessageObject.getPeerId(peer.peer);
                if (did != 0) {
                    Bundle args = bundle != null ? bundle : new Bundle();
                    if (messageId != null && messageId != 0) {
                        args.putInt("message_id", messageId);
                    }
                    activity.openDialog(did, args);
                    return;
                }
            }
            BaseFragment last = fragment != null ? fragment : activity.getLastFragment();
            if (last != null && error != null) {
                BulletinFactory.of(last).createErrorBulletin(error.text).show();
            }
        });
    }

    private static boolean sendToPickedDialogs(LaunchActivity activity, String text, CharSequence message, DialogsActivity picker, ArrayList dids, boolean notify) {
        if (dids == null || dids.isEmpty()) {
            return false;
        }
        int account = activity.currentAccount;
        for (Object key : dids) {
            long did = key instanceof MessagesStorage.TopicKey ? ((MessagesStorage.TopicKey) key).dialogId : key instanceof Long ? (Long) key : 0;
            if (did == 0) {
                continue;
            }
            if (message != null && message.length() > 0) {
                SendMessagesHelper.getInstance(account).sendMessage(SendMessagesHelper.SendMessageParams.of(message.toString(), did));
            }
            if (text != null && text.length() > 0) {
                SendMessagesHelper.getInstance(account).sendMessage(SendMessagesHelper.SendMessageParams.of(text, did));
            }
        }
        if (dids.size() == 1) {
            Object key = dids.get(0);
            long did = key instanceof MessagesStorage.TopicKey ? ((MessagesStorage.TopicKey) key).dialogId : key instanceof Long ? (Long) key : 0;
            if (did != 0) {
                activity.openDialog(did, null);
            }
        }
        if (picker != null) {
            picker.finishFragment();
        }
        return true;
    }

    /** Opens the chat of a dialog id (users positive, chats negative) over the current screen. */
    public void openDialog(long dialogId, Bundle args) {
        Bundle bundle = args != null ? args : new Bundle();
        if (dialogId > 0) {
            bundle.putLong("user_id", dialogId);
        } else {
            bundle.putLong("chat_id", -dialogId);
        }
        actionBarLayout.presentFragment(new ChatActivity(bundle));
    }

    /** Resolves a user name through the server and opens its chat. */
    public void resolveUsername(String username, int messageId, Browser.Progress progress) {
        TLRPC.TL_contacts_resolveUsername req = new TLRPC.TL_contacts_resolveUsername();
        req.username = username;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) ->
                onLinkRequestResponse(this, progress, 0, 0, messageId, null, null, null, null, username, 0, response, error));
    }
}
