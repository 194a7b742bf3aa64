/*
 * Carries a ConnectionResult from ConnectTask through the state manager. When run, it fails the
 * connect of that task's ConnectingState with that result.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

final class FailureResultTask extends StateAction {
    final ConnectTask connectTask;
    final ConnectionResult connectionResult;

    FailureResultTask(ConnectTask connectTask, ConnectionState connectionState, ConnectionResult connectionResult) {
        super(connectionState);
        this.connectTask = connectTask;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void run() {
        ConnectingState.invokeFailConnect(this.connectTask.connectingState, this.connectionResult);
    }
}
