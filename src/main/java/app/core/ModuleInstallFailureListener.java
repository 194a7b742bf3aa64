/*
 * Logs a failed module install request at error level under the OptionalModuleUtils tag, including
 * its stack trace.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Failure listener for module install requests. */

public final class ModuleInstallFailureListener implements OnFailureListener {


    @Override
    public final void onFailure(Exception e) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e);
    }
}
