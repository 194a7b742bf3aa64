/*
 * Listens to the sign-in client's connection for the shared ConnectingState. On connect it hands
 * the sign-in client a SignInCallbacks. On failure it either restarts the connections or fails the
 * whole connect, with the state's lock held.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import common.internal.api.Preconditions;

final class ConnectionCallbacks2 implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    final ConnectingState connectingState;

    ConnectionCallbacks2(ConnectingState connectingState, ApiBase2 apiBase2) {
        this.connectingState = connectingState;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Only checks that connection settings exist; the value is not used here.
        Preconditions.checkNotNullValue(ConnectingState.getConnectionSettings(this.connectingState));
        Preconditions.checkNotNullValue(ConnectingState.getSignInClient(this.connectingState)).handleRequest(new SignInCallbacks(this.connectingState));
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // The lock guards the ConnectingState while deciding, and finally releases it on both the
        // early return and the fail path.
        ConnectingState.getLock(this.connectingState).lock();
        try {
            // When sign-in is required, missing results are filled before the connections start
            // again.
            if (ConnectingState.isSignInRequired(this.connectingState, connectionResult)) {
                ConnectingState.invokeFillMissingResults(this.connectingState);
                ConnectingState.invokeStartConnections(this.connectingState);
                return;
            }
            ConnectingState.invokeFailConnect(this.connectingState, connectionResult);
        } finally {
            ConnectingState.getLock(this.connectingState).unlock();
        }
    }

    /**
     * Suspension is ignored here.
     */
    @Override
    public final void onConnectionSuspended(int i) {
    }
}
