package org.telegram.messenger;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

/**
 * The base of the app's Application: holds the application context, the main-thread handler and
 * the loader instance, the network state that the receivers keep, and the start-up hooks that the
 * subclass fills in (its application id, the remote update dialog).
 */
public class ApplicationLoader extends Application {

    public static final int NETWORK_TYPE_MOBILE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_ROAMING = 2;

    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;
    public static ApplicationLoader applicationLoaderInstance;

    public static volatile boolean isScreenOn = false;
    public static volatile ConnectivityManager connectivityManager;
    public static volatile NetworkInfo currentNetworkInfo;
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static MixpanelAPI mMixpanelAPI;
    /** Process start on the elapsedRealtime clock; -1 once the start-up time has been reported. */
    public static volatile long startTime = -1;

    private static PushListenerController.IPushProvider pushProvider;

    /** Whether this build was installed from an app bundle; the subclass sets it before onCreate. */
    protected boolean isAppBundle;

    public static ApplicationLoader getInstance() {
        return applicationLoaderInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (startTime == -1) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onCreate() {
        applicationLoaderInstance = this;
        try {
            applicationContext = getApplicationContext();
        } catch (Throwable ignore) {
        }
        if (applicationContext == null) {
            applicationContext = this;
        }
        super.onCreate();
        // Tells its listeners (downloads, the app's issue and account hooks) when an activity of the app is in front.
        new org.telegram.ui.Components.ForegroundDetector(this);
        applicationHandler = new Handler(applicationContext.getMainLooper());
        AndroidUtilities.checkDisplaySize(applicationContext, null);
        UserConfig.getInstance(UserConfig.selectedAccount).loadConfig();
        initNetwork();
        // The app server's startup config (skipped while signed out: the sign-in fetches it) and the user's profile config.
        com.lanmerex.config.AppConfig.Companion.getInstance().fetchConfig(false, null);
        if (UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated()) {
            com.lanmerex.config.UserConfig.Companion.getInstance(UserConfig.selectedAccount).clearAllData();
        }
        initWebBridge();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        checkRemoteUpdate();
        // Warms up the accounts (the selected one is loaded above) and the system receivers, then
        // registers for push.
        app.startup.AppInitializer initializer = new app.startup.AppInitializer(applicationContext);
        initializer.start(UserConfig.selectedAccount);
        initializer.scheduleRegistration();
    }

    /**
     * Hands the app server's client its interceptors: the app's headers, Brotli for large bodies,
     * the server's toasts and errors, and the sign-in token on every path but the public ones.
     */
    private void initNetwork() {
        java.util.ArrayList<okhttp3.Interceptor> interceptors = new java.util.ArrayList<>();
        interceptors.add(new app.network.AppHeadersInterceptor());
        interceptors.add(new app.network.BrotliRequestInterceptor());
        interceptors.add(new app.network.ToastInterceptor());
        interceptors.addAll(app.network.PublicPathWhitelist.INSTANCE.getInterceptors());
        app.network2.NetworkClient.INSTANCE.init(this, interceptors);
        // The app's analytics events (start-up and network timings ...) go to the analytics client.
        app.analytics.AnalyticsTracker.INSTANCE.setListener(app.analytics3.MixpanelTracker.INSTANCE);
    }

    /**
     * Sets up the web pages' bridge (app.core2.AppBootstrap) with this application and hands it the
     * providers that the app holds: the pinned messages of a chat, the bot's sign-in info, the
     * user's rights in a chat, the add-bot-admin dialog, the messenger's theme and locale.
     */
    private void initWebBridge() {
        app.core2.AppBootstrap.INSTANCE.init(this, getApplicationId());
        app.core2.AppBootstrap.INSTANCE.setProviders(app.chatinfo.SharedInstance.INSTANCE, app.chatinfo.PinnedMsgProvider.INSTANCE,
                app.botadmin.CyvoRoCache.INSTANCE, app.chatinfo.RightsProvider.INSTANCE,
                (parent, chatId, callback) -> app.ui.botadmin.AddBotAdminDialog.Companion.show(parent, chatId, callback),
                app.theme.ThemeLocaleProvider.INSTANCE);
    }

    /**
     * Reads the newest version from the remote config ("last_version": version_code, version_name,
     * version_desc) and shows the update dialog when it is newer than this build.
     */
    private void checkRemoteUpdate() {
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }
            try {
                JSONObject version = new JSONObject(mFirebaseRemoteConfig.getString("last_version"));
                long installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                if (version.optLong("version_code") > installed) {
                    showRemoteUpdateDialog(version.optString("version_name"), version.optString("version_desc"));
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    /** Starts the analytics client (once), with this build's token. */
    public static void initMixpanel() {
        if (mMixpanelAPI == null && applicationContext != null) {
            mMixpanelAPI = MixpanelAPI.getInstance(applicationContext, BuildVars.MIXPANEL_TOKEN, false);
        }
    }

    /** The application id of this build; the subclass names it, else it is the package's. */
    protected String onGetApplicationId() {
        return getPackageName();
    }

    /** Shows that a newer version is available; the subclass decides how. */
    protected void showRemoteUpdateDialog(String versionName, String versionDescription) {
    }

    public static String getApplicationId() {
        return applicationLoaderInstance != null ? applicationLoaderInstance.onGetApplicationId() : applicationContext.getPackageName();
    }

    public boolean isAppBundle() {
        return isAppBundle;
    }

    public static PushListenerController.IPushProvider getPushProvider() {
        if (pushProvider == null) {
            pushProvider = new PushListenerController.GooglePushProvider();
        }
        return pushProvider;
    }

    /** The start counts as cold until its start-up time has been reported. */
    public static boolean isColdStart() {
        return startTime != -1;
    }

    public static void clearStartTime() {
        startTime = -1;
    }

    /** Records an error that should reach the crash report. */
    public static void appCenterLog(Throwable e) {
        FileLog.e(e);
    }

    private static void ensureCurrentNetworkGet() {
        if (applicationContext == null) {
            return;
        }
        try {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            currentNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Throwable ignore) {
        }
    }

    public static boolean isNetworkOnline() {
        ensureCurrentNetworkGet();
        NetworkInfo netInfo = currentNetworkInfo;
        return netInfo != null && (netInfo.isConnectedOrConnecting() || netInfo.isAvailable());
    }

    /** Asks the system now, rather than the state that the last broadcast left. */
    public static boolean isNetworkOnlineRealtime() {
        try {
            ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps != null) {
                return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        } catch (Throwable e) {
            FileLog.e(e);
        }
        return true;
    }

    public static boolean isConnectionSlow() {
        ensureCurrentNetworkGet();
        NetworkInfo netInfo = currentNetworkInfo;
        if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (netInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return true;
            }
        }
        return false;
    }

    /** One of NETWORK_TYPE_WIFI, NETWORK_TYPE_ROAMING or NETWORK_TYPE_MOBILE. */
    public static int getCurrentNetworkType() {
        ensureCurrentNetworkGet();
        NetworkInfo netInfo = currentNetworkInfo;
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_TYPE_WIFI;
            }
            if (netInfo.isRoaming()) {
                return NETWORK_TYPE_ROAMING;
            }
        }
        return NETWORK_TYPE_MOBILE;
    }
}
