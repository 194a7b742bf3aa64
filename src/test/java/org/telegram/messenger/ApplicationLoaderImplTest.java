package org.telegram.messenger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.lanmerex.Screens;
import com.lanmerex.common.IMainEntrance;
import com.lanmerex.common.MainEntranceHelper;
import com.lanmerex.contact.LanmerexContactsActivity;
import com.lanmerex.explore.discover.DiscoverFragment;
import com.lanmerex.general.GeneralFragment;
import com.lanmerex.main.HomeFragment;
import com.lanmerex.setting.LanmerexSettingFragment;
import com.lanmerex.setting.UsefulToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;

import app.home.ForceUpgradeDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** The application as the program's start: its screen factories and its update-dialog hook. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationLoaderImplTest {

    @Test
    public void homeTabsAndFactoriesOpenTheRealScreens() {
        LaunchActivity activity = Screens.signedIn("15550007001");
        HomeFragment home = (HomeFragment) activity.getLastFragment();
        ViewGroup tabBar = (ViewGroup) ((ViewGroup) home.getFragmentView()).getChildAt(2);
        String[] titles = {"Chats", "Contacts", "Discover", "Me"};
        Class<?>[] screens = {DialogsActivity.class, LanmerexContactsActivity.class, DiscoverFragment.class, LanmerexSettingFragment.class};
        for (int i = 0; i < titles.length; i++) {
            Screens.tap(tabBar, titles[i]);
            Screens.settle(5);
            assertTrue(titles[i], screens[i].isInstance(home.getTabFragment(home.getCurrentTab())));
            assertNotNull(home.getTabFragment(i).getFragmentView());
        }
        IMainEntrance entrance = MainEntranceHelper.getMainEntrance();
        for (BaseFragment screen : new BaseFragment[]{entrance.newGeneralFragment(), entrance.newUsefulToolFragment(), entrance.newGeneralActivity(), entrance.newAboutLanmerexFragment(),
                entrance.newWaitDownloadFragment(), entrance.newDownloadActivity(), entrance.newSearchFragment(null, null), entrance.newContactPrivacyFragment()}) {
            activity.getActionBarLayout().presentFragment(screen);
            Screens.settle(5);
            assertTrue(activity.getLastFragment() == screen && screen.getFragmentView() != null);
        }
    }

    /** The program as it starts once the remote config's console has published a version above the app's. */
    public static class NewerVersionPublished extends ApplicationLoaderImpl {
        @Override
        public void onCreate() {
            FirebaseRemoteConfig.setConsoleValue("last_version", "{\"version_code\":99999,\"version_name\":\"2.0\",\"version_desc\":\"New things\"}");
            super.onCreate();
        }
    }

    @Test
    @Config(application = NewerVersionPublished.class)
    public void aNewerLastVersionInTheRemoteConfigShowsTheUpgradeDialogAfterTheStart() {
        try {
            // At the application's start no launch activity exists (an earlier test's lives on in the statics).
            MainEntranceHelper.iLaunchActivity = null;
            Screens.signedOut();
            assertTrue(Screens.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof ForceUpgradeDialog && ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            FirebaseRemoteConfig.setConsoleValue("last_version", null);
        }
    }
}
