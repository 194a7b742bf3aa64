package internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.google.android.gms.base.R;

/** The texts that tell a user how to fix Google Play services, by its availability code. */
public final class ConnectionErrorMessages {
    private ConnectionErrorMessages() {}

    public static String getErrorMessage(Context context, int errorCode) {
        Resources res = context.getResources();
        String appName = getAppName(context);
        switch (errorCode) {
            case 1:
                return res.getString(R.string.common_google_play_services_install_text, appName);
            case 2:
                return res.getString(R.string.common_google_play_services_update_text, appName);
            case 3:
                return res.getString(R.string.common_google_play_services_enable_text, appName);
            case 9:
                return res.getString(R.string.common_google_play_services_unsupported_text, appName);
            case 18:
                return res.getString(R.string.common_google_play_services_updating_text, appName);
            default:
                return res.getString(R.string.common_google_play_services_unknown_issue, appName);
        }
    }

    public static String getErrorDialogButtonMessage(Context context, int errorCode) {
        Resources res = context.getResources();
        switch (errorCode) {
            case 1:
                return res.getString(R.string.common_google_play_services_install_button);
            case 2:
                return res.getString(R.string.common_google_play_services_update_button);
            case 3:
                return res.getString(R.string.common_google_play_services_enable_button);
            default:
                return res.getString(android.R.string.ok);
        }
    }

    private static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }
}
