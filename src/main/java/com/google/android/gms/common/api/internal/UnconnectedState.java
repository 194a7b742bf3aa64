/*
 * Connection state for a client that is not connected. Entering it disconnects every client and
 * clears the scopes, execute2 queues requests in the pending list, and submit2 refuses work. A
 * disconnect moves the state manager to connecting; the other callbacks do nothing.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.Collections;

public final class UnconnectedState implements ConnectionState {

    private final StateManager stateManager;

    public UnconnectedState(StateManager stateManager) {
        this.stateManager = stateManager;
    }

    @Override
    public final void begin() {
        for (Api.Client client : this.stateManager.clients.values()) {
            client.disconnect();
        }
        // Scopes become an empty set, not null, once all clients are disconnected.
        this.stateManager.apiClient.scopes = Collections.emptySet();
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onDisconnected() {
        this.stateManager.transitionToConnecting();
    }

    @Override
    public final ApiRequest execute2(ApiRequest request) {
        // The queued request is returned as the same object, so the caller keeps its handle to it.
        this.stateManager.apiClient.pendingRequests.add(request);
        return request;
    }

    @Override
    public final void connectionFailed(ConnectionResult connectionResult, Api api, boolean z) {
    }

    @Override
    public final void suspend(int i) {
    }

    @Override
    public final boolean isConnected() {
        return true;
    }

    @Override
    public final ApiRequest submit2(ApiRequest request) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
