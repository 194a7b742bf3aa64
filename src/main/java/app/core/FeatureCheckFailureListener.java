/*
 * Logs a failed feature-availability check at error level under the OptionalModuleUtils tag, with
 * its stack trace.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Failure listener for feature check tasks. */

public final class FeatureCheckFailureListener implements OnFailureListener {

    @Override

    public final void onFailure(Exception e) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e);
    }
}
