package org.telegram.ui.ActionBar;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.DownloadController;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.NotificationsController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.Stories.StoryViewer;

import java.util.ArrayList;

/**
 * A screen of the app. Its host (an {@link INavigationLayout}) creates it (onFragmentCreate),
 * asks for its action bar and view (createActionBar, createView), resumes and pauses it, and
 * destroys it when it leaves the stack.
 */
public class BaseFragment {

    protected View fragmentView;
    protected ActionBar actionBar;
    protected INavigationLayout parentLayout;
    protected Bundle arguments;
    protected int currentAccount = UserConfig.selectedAccount;
    protected int classGuid;
    protected boolean isFinished;
    protected boolean finishing;
    protected boolean inPreviewMode;
    protected boolean inBubbleMode;
    protected Dialog visibleDialog;
    protected boolean fragmentBeginToShow;
    protected boolean isPaused = true;
    /** The fragment paints its own background; with isTransparent the screen under it shows through (an overlay such as the permission prompt). */
    protected boolean hasOwnBackground;
    protected boolean isTransparent;
    private BaseFragment parentFragment;
    protected Theme.ResourcesProvider resourceProvider;
    private StoryViewer storyViewer;

    public BaseFragment() {
        this(null);
    }

    public BaseFragment(Bundle args) {
        arguments = args;
        classGuid = ConnectionsManager.generateClassGuid();
    }

    public View createView(Context context) {
        return null;
    }

    /** Called once before the fragment is shown; false keeps it from being presented. */
    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
        clearSheets();
        isFinished = true;
        if (actionBar != null) {
            actionBar.setEnabled(false);
        }
    }

    public void onResume() {
        isPaused = false;
    }

    public void onPause() {
        isPaused = true;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public void onBecomeFullyVisible() {
    }

    public void onBecomeFullyHidden() {
    }

    public void onTransitionAnimationStart(boolean isOpen, boolean backward) {
    }

    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
    }

    public void onTransitionAnimationProgress(boolean isOpen, float progress) {
    }

    /**
     * Asked when the user goes back: true lets the host close this fragment. {@code invoked} is
     * true when the press is to be acted on (closing a search or a selection first).
     */
    public boolean onBackPressed(boolean invoked) {
        return true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
    }

    public ActionBar createActionBar(Context context) {
        ActionBar actionBar = new ActionBar(context, getResourceProvider());
        actionBar.setBackgroundColor(getThemedColor(Theme.key_actionBarDefault));
        actionBar.setItemsBackgroundColor(getThemedColor(Theme.key_actionBarDefaultSelector), false);
        actionBar.setItemsBackgroundColor(getThemedColor(Theme.key_actionBarActionModeDefaultSelector), true);
        actionBar.setItemsColor(getThemedColor(Theme.key_actionBarDefaultIcon), false);
        actionBar.setItemsColor(getThemedColor(Theme.key_actionBarActionModeDefaultIcon), true);
        if (inPreviewMode) {
            actionBar.setOccupyStatusBar(false);
        }
        return actionBar;
    }

    public boolean hasActionBar() {
        return true;
    }

    /** Lets the view and the action bar be made anew (after a theme change). */
    public void clearViews() {
        if (fragmentView != null) {
            ViewGroup parent = (ViewGroup) fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragmentView);
            }
            fragmentView = null;
        }
        if (actionBar != null) {
            ViewGroup parent = (ViewGroup) actionBar.getParent();
            if (parent != null) {
                parent.removeView(actionBar);
            }
            actionBar = null;
        }
    }

    /** The viewer of stories over this screen, made on first use. */
    public StoryViewer getOrCreateStoryViewer() {
        if (storyViewer == null) {
            storyViewer = new StoryViewer(this);
        }
        return storyViewer;
    }

    /** Whether a sheet (a story viewer) is open over this screen. */
    public boolean hasShownSheet() {
        return storyViewer != null && storyViewer.isShown();
    }

    public void closeSheet() {
        if (storyViewer != null) {
            storyViewer.close(true);
        }
    }

    public void clearSheets() {
        closeSheet();
        storyViewer = null;
    }

    public ArrayList<ThemeDescription> getThemeDescriptions() {
        return new ArrayList<>();
    }

    public boolean presentFragment(BaseFragment fragment) {
        if (needPresentFragmentToParent() && parentFragment != null) {
            return parentFragment.presentFragment(fragment);
        }
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation) {
        return parentLayout != null && parentLayout.presentFragment(new INavigationLayout.NavigationParams(fragment).setRemoveLast(removeLast).setNoAnimation(forceWithoutAnimation));
    }

    public boolean presentFragment(INavigationLayout.NavigationParams params) {
        return parentLayout != null && parentLayout.presentFragment(params);
    }

    public boolean presentFragmentAsPreview(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(new INavigationLayout.NavigationParams(fragment).setPreview(true));
    }

    public boolean presentFragmentAsPreviewWithMenu(BaseFragment fragment, ActionBarPopupWindow.ActionBarPopupWindowLayout menu) {
        return parentLayout != null && parentLayout.presentFragment(new INavigationLayout.NavigationParams(fragment).setPreview(true).setMenuView(menu));
    }

    /** Whether screens that this one opens go through the fragment that hosts it (a home tab). */
    public boolean needPresentFragmentToParent() {
        return false;
    }

    /** Whether a swipe from the left edge may close this fragment now. */
    public boolean canBeginSlide() {
        return true;
    }

    /** Whether this fragment can be closed by a swipe from the left edge at all. */
    public boolean isSwipeBackEnabled(MotionEvent event) {
        return true;
    }

    /** The colour of the navigation bar while this fragment is shown. */
    public int getNavigationBarColor() {
        return getThemedColor(Theme.key_windowBackgroundWhite);
    }

    /** Whether the fragment draws under the system bars; its container then hands it their insets. */
    public boolean isSupportEdgeToEdge() {
        return false;
    }

    /** The system bars' insets, for a fragment that draws under them. */
    public void onInsets(int left, int top, int right, int bottom) {
    }

    /** Presents through the fragment that hosts this one (a home tab), or through this one. */
    public boolean presentFragmentToParent(BaseFragment fragment) {
        if (parentFragment != null) {
            return parentFragment.presentFragmentToParent(fragment);
        }
        return presentFragment(fragment);
    }

    public void finishPreviewFragment() {
        if (parentLayout != null) {
            parentLayout.finishPreviewFragment();
        }
    }

    public void finishFragment() {
        finishFragment(true);
    }

    /** Closes this fragment: the host goes back to the one before it. */
    public boolean finishFragment(boolean animated) {
        if (isFinished || parentLayout == null) {
            return false;
        }
        finishing = true;
        if (parentLayout.getLastFragment() == this) {
            parentLayout.closeLastFragment(animated);
        } else {
            parentLayout.removeFragmentFromStack(this);
        }
        return true;
    }

    public void removeSelfFromStack() {
        if (isFinished || parentLayout == null) {
            return;
        }
        parentLayout.removeFragmentFromStack(this);
    }

    public boolean isFinishing() {
        return finishing || isFinished;
    }

    public boolean isRemovingFromStack() {
        return finishing;
    }

    public Dialog showDialog(Dialog dialog) {
        if (dialog == null || parentLayout == null || isFinished) {
            return null;
        }
        dismissCurrentDialog();
        try {
            visibleDialog = dialog;
            visibleDialog.setCanceledOnTouchOutside(true);
            visibleDialog.setOnDismissListener(d -> {
                if (d == visibleDialog) {
                    visibleDialog = null;
                }
                onDialogDismiss((Dialog) d);
            });
            visibleDialog.show();
            return visibleDialog;
        } catch (Exception e) {
            visibleDialog = null;
            return null;
        }
    }

    public void dismissCurrentDialog() {
        if (visibleDialog != null) {
            Dialog dialog = visibleDialog;
            visibleDialog = null;
            dialog.dismiss();
        }
    }

    public Dialog getVisibleDialog() {
        return visibleDialog;
    }

    public void setVisibleDialog(Dialog dialog) {
        visibleDialog = dialog;
    }

    public void onDialogDismiss(Dialog dialog) {
    }

    public Activity getParentActivity() {
        return parentLayout != null ? parentLayout.getParentActivity() : null;
    }

    /** The host activity as the owner of lifecycles and view models, or null when it is no FragmentActivity. */
    public FragmentActivity getLifecycleOwner() {
        Activity activity = getParentActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public Context getContext() {
        return getParentActivity();
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public INavigationLayout getParentLayout() {
        return parentLayout;
    }

    public void setParentLayout(INavigationLayout layout) {
        parentLayout = layout;
    }

    /** The fragment that shows this one inside its own view (a home tab), or null. */
    public BaseFragment getParentFragment() {
        return parentFragment;
    }

    public void setParentFragment(BaseFragment fragment) {
        parentFragment = fragment;
        if (fragment != null) {
            parentLayout = fragment.getParentLayout();
        }
    }

    public boolean isInPreviewMode() {
        return inPreviewMode;
    }

    public void setInPreviewMode(boolean value) {
        inPreviewMode = value;
    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(int account) {
        if (fragmentView == null) {
            currentAccount = account;
        }
    }

    public int getClassGuid() {
        return classGuid;
    }

    public Theme.ResourcesProvider getResourceProvider() {
        return resourceProvider;
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, getResourceProvider());
    }

    /** Whether the status bar's icons are to be dark: they are over a light action bar. */
    /** Whether the status bar's icons stay dark over this fragment whatever its action bar's colour. */
    public boolean hasForceLightStatusBar() {
        return false;
    }

    /**
     * The fragment's own animation for being shown (isOpen) or closed, or null for the host's
     * plain switch; the host starts it, and callback, when given, runs when it ends.
     */
    public AnimatorSet onCustomTransitionAnimation(boolean isOpen, Runnable callback) {
        return null;
    }

    public boolean isLightStatusBar() {
        if (hasForceLightStatusBar()) {
            return true;
        }
        int color = actionBar != null && !actionBar.isActionModeShowed() ? actionBar.getBackgroundColor() : getThemedColor(Theme.key_actionBarDefault);
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.7f;
    }

    public AccountInstance getAccountInstance() {
        return AccountInstance.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return getAccountInstance().getMessagesController();
    }

    public MessagesStorage getMessagesStorage() {
        return getAccountInstance().getMessagesStorage();
    }

    public ContactsController getContactsController() {
        return getAccountInstance().getContactsController();
    }

    public MediaDataController getMediaDataController() {
        return getAccountInstance().getMediaDataController();
    }

    public ConnectionsManager getConnectionsManager() {
        return getAccountInstance().getConnectionsManager();
    }

    public NotificationsController getNotificationsController() {
        return getAccountInstance().getNotificationsController();
    }

    public NotificationCenter getNotificationCenter() {
        return getAccountInstance().getNotificationCenter();
    }

    public SendMessagesHelper getSendMessagesHelper() {
        return getAccountInstance().getSendMessagesHelper();
    }

    public FileLoader getFileLoader() {
        return getAccountInstance().getFileLoader();
    }

    public DownloadController getDownloadController() {
        return getAccountInstance().getDownloadController();
    }

    public UserConfig getUserConfig() {
        return getAccountInstance().getUserConfig();
    }
}
