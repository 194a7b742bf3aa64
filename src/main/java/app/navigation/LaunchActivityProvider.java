package app.navigation;

import android.app.Activity;

import org.telegram.ui.ActionBar.BaseFragment;

/** What the running launch activity offers to code that has no view of its own. */
public interface LaunchActivityProvider {

    Activity getActivity();

    /** The fragment on top of the stack, or null. */
    BaseFragment getLastFragment();

    /** The fragment on top of the stack that may present another now (not finishing), or null. */
    BaseFragment getSafeLastFragment();

    void switchToAccount(int account, boolean removeAll);

    void checkSystemBarColors(boolean useCurrentFragment, boolean checkStatusBar, boolean checkNavigationBar);
}
