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
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.INavigationLayout;
import org.telegram.ui.ActionBar.Theme;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.navigation.LaunchActivityProvider;

/**
 * The app's one activity: it hosts the stack of fragments (an {@link ActionBarLayout}) and opens
 * the home screen that the application hands out, or the login screen while no account is signed
 * in. Theme changes and the account switch go through it.
 */
public class LaunchActivity extends BasePermissionsActivity implements LaunchActivityProvider, NotificationCenter.NotificationCenterDelegate {

    /** A link host of the form name.t.me; group 1 is the name. */
    public static final Pattern PREFIX_T_ME_PATTERN = Pattern.compile("^(?:http(?:s|)://|)([a-z0-9-]+?)\\.t\\.me");

    /** Whether the launch activity is in the foreground. */
    public static boolean isResumed;

    private ActionBarLayout actionBarLayout;
    private int currentAccount = UserConfig.selectedAccount;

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
        showFirstScreen();
        checkSystemBarColors(true, true, true);
    }

    /** The home screen of the application's factory, or the app's own home screen. */
    private static BaseFragment newHomeFragment() {
        IMainEntrance entrance = MainEntranceHelper.getMainEntrance();
        BaseFragment home = entrance != null ? entrance.newHomeFragment() : null;
        return home != null ? home : new HomeFragment();
    }

    private void showFirstScreen() {
        BaseFragment first = UserConfig.getInstance(currentAccount).isClientActivated() ? newHomeFragment() : new LoginActivity();
        if (actionBarLayout.addFragmentToStack(first)) {
            actionBarLayout.showLastFragment();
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
        currentAccount = account;
        UserConfig.setSelectedAccount(account);
        for (BaseFragment fragment : new ArrayList<>(actionBarLayout.getFragmentStack())) {
            actionBarLayout.removeFragmentFromStack(fragment);
        }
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
            int color = Theme.getColor(Theme.key_windowBackgroundWhite);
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
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        MainEntranceHelper.iLaunchActivity = this;
        actionBarLayout.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        actionBarLayout.onPause();
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.needSetDayNightTheme);
        if (MainEntranceHelper.iLaunchActivity == this) {
            MainEntranceHelper.iLaunchActivity = null;
        }
        super.onDestroy();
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
}
