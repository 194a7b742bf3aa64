/*
 * Checks service availability for a set of clients and then connects them, with the shared lock
 * held through ClientTask.run. Clients that need Google Play services and are not optional are
 * checked apart from all the others. If a nonzero code is left, a FailureResultTask is posted and
 * nothing connects. Otherwise the sign-in client connects first if needed, then each client either
 * connects or has an ErrorCallbackTask posted.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.internal.api.StatusCodeCache;

final class ConnectTask extends ClientTask {
    final ConnectingState connectingState;
    private final Map<Api.Client, BaseGmsClient.ConnectionProgressReportCallbacks> clients;

    public ConnectTask(ConnectingState connectingState, Map<Api.Client, BaseGmsClient.ConnectionProgressReportCallbacks> map) {
        super(connectingState, null);
        this.connectingState = connectingState;
        this.clients = map;
    }

    @Override
    public final void execute() {
        // The same StatusCodeCache is queried in both the check loops and the connect loop below.
        StatusCodeCache statusCodeCache = new StatusCodeCache(ConnectingState.getApiAvailability(this.connectingState));
        List<Api.Client> clientsToCheck = new ArrayList<>();
        List<Api.Client> otherClients = new ArrayList<>();
        for (Api.Client client : this.clients.keySet()) {
            // Each map value is cast to ProgressReportCallbacks, so a value of another type throws
            // ClassCastException, which run() passes to postException.
            if (!client.requiresGooglePlayServices() || ProgressReportCallbacks.isOptional((ProgressReportCallbacks) this.clients.get(client))) {
                otherClients.add(client);
            } else {
                clientsToCheck.add(client);
            }
        }
        int i = 0;
        // The value stays -1 when no client is checked: an empty map leaves both lists empty, so
        // the code below posts a failure with status -1.
        int statusCode = -1;
        if (clientsToCheck.isEmpty()) {
            // No client needs the check: stop at the first one that is available.
            int size = otherClients.size();
            while (i < size) {
                Api.Client client = otherClients.get(i);
                statusCode = statusCodeCache.getClientAvailability(ConnectingState.getContext(this.connectingState), client);
                i++;
                if (statusCode == 0) {
                    break;
                }
            }
        } else {
            // Stop at the first client that fails the check.
            int size = clientsToCheck.size();
            while (i < size) {
                Api.Client client = clientsToCheck.get(i);
                statusCode = statusCodeCache.getClientAvailability(ConnectingState.getContext(this.connectingState), client);
                i++;
                if (statusCode != 0) {
                    break;
                }
            }
        }
        // Example: checked clients returning 0, 0 and then 2 stop at the third, leaving 2, so the
        // connect fails with ConnectionResult(2) and the client loop never runs.
        if (statusCode != 0) {
            ConnectionResult connectionResult = new ConnectionResult(statusCode, null);
            ConnectingState connectingState = this.connectingState;
            ConnectingState.getStateManager(connectingState).postAction(new FailureResultTask(this, connectingState, connectionResult));
            return;
        }
        ConnectingState connectingState = this.connectingState;
        // The sign-in client is connected before any API client and only when sign-in is needed
        // and a client exists.
        if (ConnectingState.isSignInNeeded(connectingState) && ConnectingState.getSignInClient(connectingState) != null) {
            ConnectingState.getSignInClient(connectingState).connect();
        }
        for (Api.Client client : this.clients.keySet()) {
            BaseGmsClient.ConnectionProgressReportCallbacks callbacks = this.clients.get(client);
            // Required clients are queried again even after the check passed. A nonzero code here
            // sends their callbacks an ErrorCallbackTask instead of connecting them.
            if (client.requiresGooglePlayServices() && statusCodeCache.getClientAvailability(ConnectingState.getContext(this.connectingState), client) != 0) {
                ConnectingState connectingState2 = this.connectingState;
                ConnectingState.getStateManager(connectingState2).postAction(new ErrorCallbackTask(this, connectingState2, callbacks));
            } else {
                client.connect(callbacks);
            }
        }
    }
}
