package com.lanmerex.slidemenu;

import android.os.Bundle;

import com.lanmerex.common.MainEntranceHelper;

import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.INavigationLayout;
import org.telegram.ui.BasePermissionsActivity;

import java.util.List;

/**
 * Hosts one fragment opened from outside the launch activity: the fragment stored in
 * MainEntranceHelper.fragmentMap under the intent's "fragmentTag" key, on a fragment stack of its
 * own; the activity finishes with that stack.
 */
public class FragmentContainerActivity extends BasePermissionsActivity {

    public int currentAccount = UserConfig.selectedAccount;
    public List<BaseFragment> fragmentsStack;
    private ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarLayout = new ActionBarLayout(this);
        fragmentsStack = actionBarLayout.getFragmentStack();
        setContentView(actionBarLayout);
        long key = getIntent().getLongExtra("fragmentTag", 0);
        BaseFragment fragment = MainEntranceHelper.fragmentMap.remove(key);
        if (fragment == null || !actionBarLayout.addFragmentToStack(fragment)) {
            finish();
            return;
        }
        actionBarLayout.showLastFragment();
    }

    public INavigationLayout getActionBarLayout() {
        return actionBarLayout;
    }

    @Override
    public void onBackPressed() {
        if (fragmentsStack.size() > 1) {
            actionBarLayout.closeLastFragment(true);
        } else {
            super.onBackPressed();
        }
    }
}
