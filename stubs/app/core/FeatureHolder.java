package app.core;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.Feature;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils;

/**
 * Stand-in for Google Play services' optional-module installer on a device, which ML Kit's
 * OptionalModuleUtils asks and this host lacks: a module counts as installed when the app carries
 * it as a local Dynamite module (as the stand-in modules in stubs/ are); a download has nothing to
 * fetch.
 */
public final class FeatureHolder {
    public static final Feature SUBJECT_SEGMENTATION = OptionalModuleUtils.FEATURE_SUBJECT_SEGMENTATION;

    private FeatureHolder() {
    }

    public static boolean isAvailable(Context context, Feature[] features) {
        for (Feature feature : features) {
            if (feature != SUBJECT_SEGMENTATION
                    || DynamiteModule.getLocalVersion(context, OptionalModuleUtils.SUBJECT_SEGMENTATION_MODULE_ID) <= 0) {
                return false;
            }
        }
        return true;
    }

    public static void requestDownload(Context context, Feature[] features) {
        Log.i("FeatureHolder", "No module installer on this host; " + features.length + " feature(s) not fetched");
    }
}
