/*
 * Boots the process-wide services at startup and acts as the factory through which the
 * main-entrance interface gets the home, settings, search and other screens. onCreate runs the
 * base loader first. It then sets up the skin system and loads a skin, starts the issue manager,
 * configures the Adjust SDK, registers activity lifecycle callbacks, starts logging asynchronously
 * and reports how long all of this took. Remote update prompts go through shared fields:
 * showRemoteUpdateDialog stores the version text, and showPendingRemoteUpdateDialog shows it once
 * a live activity exists, retrying whenever any activity resumes. Most factory methods just build
 * a fresh instance.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.oaid.AdjustOaid;
import com.just.agentweb.OaidSupport;
import com.lanmerex.about.AboutLanmerexFragment;
import com.lanmerex.common.IMainEntrance;
import com.lanmerex.common.MainEntranceHelper;
import com.lanmerex.contact.LanmerexContactsActivity;
import com.lanmerex.contact.privacy.ContactPrivacySettingFragment;
import com.lanmerex.download.DownloadActivity;
import com.lanmerex.download.WaitDownloadFragment;
import com.lanmerex.explore.discover.DiscoverFragment;
import com.lanmerex.explore.fragment.TimelineViewFragment2;
import com.lanmerex.explore.fragment.VideoFragment;
import com.lanmerex.general.GeneralFragment;
import com.lanmerex.label_manage.PersonalLabelManageFragment;
import com.lanmerex.label_manage.Unit;
import com.lanmerex.main.HomeFragment;
import com.lanmerex.search.SearchActivity;
import com.lanmerex.search.SearchExploreFragment;
import com.lanmerex.setting.GeneralActivity;
import com.lanmerex.setting.LanmerexSettingFragment;
import com.lanmerex.setting.UsefulToolsFragment;

import java.util.List;

import app.analytics.AnalyticsTracker;
import app.dialog.sync.IssueManager;
import app.explore.search.SearchController;
import app.home.ForceUpgradeDialog;
import app.label.PeerType;
import app.logging.LogInitializer;
import app.navigation.LaunchActivityProvider;
import app.skin.inflate.SkinRecyclerViewInflater;
import skin.SkinManager;
import app.skin.SkinColorProvider;
import skincore.CoreLoaderConfigFactory;
import skinwidget.WidgetLoaderConfigFactory;

import skinextra.ExtraLoaderConfigFactory;

import toolbar.ToolbarOptionFactory;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

public class ApplicationLoaderImpl extends ApplicationLoader implements IMainEntrance {

    /**
     * Version text waiting to be shown. A dialog appears only when both this and the description
     * are non-null, and both are cleared once it is shown.
     */
    private String pendingUpdateVersionName;
    private String pendingUpdateVersionDescription;
    /**
     * True while an update dialog is on screen, so later resumes do not stack a second one. The
     * dialog's dismiss listener sets it back to false.
     */
    private boolean updateDialogShow;

    @Override
    public void onCreate() {
        // Read before super.onCreate so the reported duration also covers the base loader's own
        // setup.
        long startTime = SystemClock.elapsedRealtime();
        // Assigned before super.onCreate so the value is already in place while the base class
        // runs its setup.
        isAppBundle = false;
        super.onCreate();

        /*
          Skin: Initialize the skin system
         */

        SkinManager.init(this)
                .addColorProvider(new SkinColorProvider())
                .register(new ToolbarOptionFactory())
                .register(new CoreLoaderConfigFactory())
                .register(new WidgetLoaderConfigFactory())
                .register(new SkinRecyclerViewInflater())
                .register(new ExtraLoaderConfigFactory())
                .setDebugEnabled(false)
                .setBackgroundInitEnabled(false);

        // applySkin runs only on success. On failure the reason is logged and startup carries on.
        // The trailing argument is passed through unchanged.
        SkinManager.getInstance().loadSkin("skin_tg", new SkinManager.SkinInitCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                SkinManager.getInstance().applySkin();
            }

            @Override
            public void onFailed(String reason) {
                FileLog.e("TG skin initialization failed: " + reason);
            }
        }, 12);
        // Initialize Issue Manager early in application lifecycle
        IssueManager.INSTANCE.init(this);

        // The OAID is read only on devices that report support, and before the Adjust SDK is
        // initialised.
        if (OaidSupport.isSupported()) {
            AdjustOaid.readOaid(ApplicationLoader.applicationContext);
        }
        String appToken = BuildVars.getAdjustAppToken();
        // The token comes from build variables, and the SDK is set to the production environment
        // with error-only logging.
        AdjustConfig config = new AdjustConfig(this, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.ERROR);
        Adjust.initSdk(config);
        // These callbacks drive the retries of a pending update dialog whenever an activity
        // resumes.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        
        // Initialize logging system
        LogInitializer.initLoggingAsync(this);
        
        // Example: a start of 1000 ms and a finish of 1350 ms report 350 ms under the
        // "application_oncreate" key.
        long duration = SystemClock.elapsedRealtime() - startTime;
        AnalyticsTracker.INSTANCE.trackInitTime(duration, "application_oncreate");

    }

    /**
     * Returns without changing anything when nothing is pending, a dialog is already showing, or
     * no usable activity exists. The pending text is kept in those cases, so the next resume tries
     * again.
     */
    private void showPendingRemoteUpdateDialog() {
        if (pendingUpdateVersionName == null || pendingUpdateVersionDescription == null || updateDialogShow) {
            return;
        }
        LaunchActivityProvider activityProvider = MainEntranceHelper.getILaunchActivity();
        Activity act = activityProvider != null ? activityProvider.getActivity() : null;
        // A finishing or destroyed activity cannot host a dialog window, so the attempt is
        // deferred rather than dropped.
        if (act == null || act.isFinishing() || act.isDestroyed()) {
            return;

        }

        try {
            ForceUpgradeDialog dialog = new ForceUpgradeDialog(
                    act,
                    pendingUpdateVersionName,
                    pendingUpdateVersionDescription
            );
            // The listener is attached before show, so any dismissal clears the flag and lets a
            // later update prompt appear.
            dialog.setOnDismissListener(d -> updateDialogShow = false);
            dialog.show();
            // The flag is set and the pending text cleared only after show returns. If
            // construction or show throws, the catch logs it and the pending values stay for the
            // next resume.
            updateDialogShow = true;
            pendingUpdateVersionName = null;
            pendingUpdateVersionDescription = null;
        } catch (Throwable t) {
            FileLog.e(t);
        }
    }

    @Override
    protected String onGetApplicationId() {
        return "org.lanmerex.im";
    }

    @Override
    public Class<? extends BaseFragment> getHomeFragmentClass() {
        return HomeFragment.class;
    }

    @Override
    public Class<? extends Activity> getMainEnTranceActivityClass() {
        return LaunchActivity.class;
    }

    @Override
    public void setHomeFragmentLastSelectType(int type) {
        // Maps a 0-based index to a home tab type: 1 to 3 pick the second to fourth tabs, while 0
        // and any other value fall to the first tab, so type 7 selects the first tab.
        switch (type) {
            case 0:
            default: {
                HomeFragment.Companion.setLastSelectType(HomeFragment.Companion.getFirstTabType());
            }
            break;
            case 1: {
                HomeFragment.Companion.setLastSelectType(HomeFragment.Companion.getSecondTabType());
            }
            break;
            case 2: {
                HomeFragment.Companion.setLastSelectType(HomeFragment.Companion.getThirdTabType());
            }
            break;
            case 3: {
                HomeFragment.Companion.setLastSelectType(HomeFragment.Companion.getFourthTabType());
            }
            break;
        }
    }

    @Override
    protected void showRemoteUpdateDialog(String versionName, String versionDescription) {
        pendingUpdateVersionName = versionName;
        pendingUpdateVersionDescription = versionDescription;
        showPendingRemoteUpdateDialog();
    }

    @Override
    public BaseFragment newHomeFragment() {
        return new HomeFragment();
    }

    @Override
    public BaseFragment newWaitDownloadFragment() {
        return new WaitDownloadFragment();
    }

    @Override
    public BaseFragment newPersonalLabelManageFragment(List<Unit> mUnitList, PeerType mPeerType) {
        return new PersonalLabelManageFragment(mUnitList, mPeerType);
    }

    @Override
    public BaseFragment newGeneralFragment() {
        return new GeneralFragment();
    }

    @Override
    public BaseFragment newLanmerexSettingFragment(@NonNull Bundle originArgs) {
        // Writes into the caller's bundle, replacing any existing user_id with the id of the
        // currently selected account.
        originArgs.putLong("user_id", UserConfig.getInstance(UserConfig.selectedAccount).clientUserId);
        return new LanmerexSettingFragment(originArgs);
    }

    @Override
    public BaseFragment newTimelineViewFragment2() {
        return new TimelineViewFragment2();
    }

    @Override
    public BaseFragment newVideoFragment() {
        return new VideoFragment();
    }

    @Override
    public BaseFragment newSearchExploreFragment() {
        return new SearchExploreFragment();
    }

    @Override
    public BaseFragment newAboutLanmerexFragment() {
        return new AboutLanmerexFragment();
    }

    @Override
    public BaseFragment newDownloadActivity() {
        return new DownloadActivity();
    }

    @Override
    public BaseFragment newGeneralActivity() {
        return new GeneralActivity();
    }

    @Override
    public BaseFragment newUsefulToolFragment() {
        return new UsefulToolsFragment();
    }

    @Override
    public BaseFragment newSearchFragment(@Nullable Bundle bundle, @Nullable SearchController controller) {
        // The controller is optional. With null, the search screen is returned without any
        // registered repository.
        SearchActivity activity = new SearchActivity(bundle);
        if (controller != null) {
            activity.registerRepository(controller);
        }
        return activity;
    }

    @Override
    public BaseFragment newDiscoverFragment() {
        return new DiscoverFragment();
    }

    @Override
    public BaseFragment newLanmerexContactsActivity(Bundle args) {
        return new LanmerexContactsActivity(args);
    }

    @Override
    public BaseFragment newContactPrivacyFragment() {
        return new ContactPrivacySettingFragment();
    }

    /**
     * Only the resume hook does any work; every other lifecycle hook is empty.
     */
    private static final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(
                @NonNull Activity activity,
                @Nullable Bundle savedInstanceState
        ) {
        }

        @Override
        public void onActivityStarted(
                @NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The nested class is static, so it reaches the loader through the shared instance.
            // The instanceof check also skips the call while that instance is null.
            ApplicationLoader loader = ApplicationLoader.applicationLoaderInstance;
            if (loader instanceof ApplicationLoaderImpl) {
                ((ApplicationLoaderImpl) loader).showPendingRemoteUpdateDialog();
            }
        }

        @Override
        public void onActivityPaused(
                Activity activity) {
        }

        @Override
        public void onActivityStopped(
                @NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(
                @NonNull Activity activity,
                @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(
                @NonNull Activity activity) {
        }
    }
}
