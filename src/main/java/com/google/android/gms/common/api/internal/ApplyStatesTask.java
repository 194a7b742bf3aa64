/*
 * Runs with the state lock held and recomputes the required scopes. It stores them on the API
 * client, then asks each listed client for its remote service using the state's account accessor
 * and those scopes.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;

import java.util.ArrayList;
import java.util.List;

final class ApplyStatesTask extends ClientTask {
    final ConnectingState connectingState;
    private final ArrayList<Api.Client> clients;

    public ApplyStatesTask(ConnectingState connectingState, ArrayList<Api.Client> arrayList) {
        super(connectingState, null);
        this.connectingState = connectingState;
        this.clients = arrayList;
    }

    @Override
    public final void execute() {
        ConnectingState connectingState = this.connectingState;
        // This must run before the loop, which reads the scopes back from apiClient rather than
        // from a local copy.
        ConnectingState.getStateManager(connectingState).apiClient.scopes = ConnectingState.collectRequiredScopes(connectingState);
        List<Api.Client> list = this.clients;
        int size = list.size();
        // An empty list only updates the scopes and asks no client for anything.
        for (int i = 0; i < size; i++) {
            Api.Client client = list.get(i);
            ConnectingState state = this.connectingState;
            client.getRemoteService(ConnectingState.getAccountAccessor(state), ConnectingState.getStateManager(state).apiClient.scopes);
        }
    }
}
