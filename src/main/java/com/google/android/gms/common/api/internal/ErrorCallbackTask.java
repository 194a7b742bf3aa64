/*
 * Reports a fixed ConnectionResult with code 16 to one client's progress callbacks. ConnectTask
 * posts it through the state manager for a required client whose availability code is nonzero.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

final class ErrorCallbackTask extends StateAction {
    final com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

    ErrorCallbackTask(ConnectTask connectTask, ConnectionState connectionState, com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        super(connectionState);
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.callbacks.onReportServiceBinding(new ConnectionResult(16, null));
    }
}
