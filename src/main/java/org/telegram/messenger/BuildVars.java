package org.telegram.messenger;

/**
 * Build-time switches of the messenger core.
 */
public class BuildVars {

    public static boolean DEBUG_VERSION = false;
    public static boolean LOGS_ENABLED = false;
    /** Files go to the shared storage folders directly rather than through the media store. */
    public static boolean NO_SCOPED_STORAGE = android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q;
    /** The client id and hash that the messenger server knows this app by (AppConfigUtil lets the config override them). */
    public static int APP_ID = 0;
    public static String APP_HASH = "";

    /** The app's tokens at the attribution and analytics services; this build has none. */
    public static String ADJUST_APP_TOKEN = "";
    public static String MIXPANEL_TOKEN = "";

    public static String getAdjustAppToken() {
        return ADJUST_APP_TOKEN;
    }
}
