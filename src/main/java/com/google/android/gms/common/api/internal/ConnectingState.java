/*
 * Drives one connection attempt for a group of API clients through two steps: step 0 binds
 * services and optionally signs in, and step 1 waits for one callback per client. begin resets
 * per-attempt state, builds a sign-in client when needed and submits a ConnectTask.
 * handleSignInResponse then calls startConnections, which submits an ApplyStatesTask for the
 * clients that have no stored result. onConnected and connectionFailed count remainingConnections
 * down; at zero the attempt ends in finishConnecting or in failConnect with the best-priority
 * failure. apiClient.pendingResults (client key to stored result) and pendingFutures are the state
 * shared across these calls, and failConnect and disconnect cancel every future.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.signin.internal.SignInResponse;

import com.google.android.gms.common.internal.ClientSettings;
import common.internal.api.Preconditions;
import signin.api.SignInClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;

public final class ConnectingState implements ConnectionState {

    /**
     * Returned to other classes through getLock; no method here takes this lock itself.
     */
    private final Lock connectionLock;
    private final Context context;
    private final Api.AbstractClientBuilder clientFactory;
    /**
     * Maps each Api to a Boolean flag; begin reads it as whether that API is optional.
     */
    private final Map clientOptions;
    private final StateManager apiClient;
    private final ClientSettings connectionSettings;

    /**
     * Set by begin when any client requires sign-in, and cleared again if any API builder has
     * priority 1 or by fillMissingResults. While it is true, startConnections waits for
     * resolveAccountRequested.
     */
    private boolean needsSignIn;
    /**
     * Stays true only while every client that requires sign-in is optional; isSignInRequired uses
     * it to decide whether a sign-in failure can be skipped.
     */
    private boolean allSignInOptional;
    /**
     * Collects the hint bundles passed to onConnected; finishConnecting hands it on, or null when
     * nothing was collected.
     */
    private final Bundle bundle;
    /**
     * Keys of optional clients that require sign-in; fillMissingResults gives each of them a
     * stored result so that they are not bound.
     */
    private final Set clientsNeedingSignIn;
    /**
     * The failure reported at the end of step 1, chosen by recordResult; a lower bestPriority
     * number wins.
     */
    private ConnectionResult failureResult;
    private int currentStep;
    /**
     * Callbacks still expected in the current step; begin and startConnections each set it to the
     * number of clients.
     */
    private int remainingConnections;
    private int bestPriority;
    /**
     * Tasks submitted to GacExecutors; they are cancelled and dropped together by
     * cancelPendingFutures.
     */
    private final ArrayList pendingFutures;
    private SignInClient signInClient;
    /**
     * Account accessor from a successful sign-in response; finishConnecting needs it to save the
     * default account.
     */
    private IAccountAccessor resolveAccountRequest;
    private final GoogleApiAvailabilityLight apiAvailability;
    private boolean resolveAccountRequested;
    private boolean saveDefaultAccount;
    private boolean sessionFlag;

    /**
     * Lets the attempt go on without sign-in. Each optional sign-in client with no stored result
     * gets result code 17, so startConnections counts it down instead of binding it; a result that
     * is already stored is kept.
     */
    private void fillMissingResults() {
        needsSignIn = false;
        apiClient.callbacks.callbacks = Collections.emptySet();
        Iterator iterator = clientsNeedingSignIn.iterator();
        while (iterator.hasNext()) {
            Api.AnyClientKey key = (Api.AnyClientKey)iterator.next();
            if (!apiClient.pendingResults.containsKey(key)) {
                ConnectionResult result = new ConnectionResult(17, null);
                apiClient.pendingResults.put(key, result);
            }
        }
    }

    /**
     * revoke clears the account from the session store, and only while the sign-in client is still
     * connected. The client is then disconnected and the accessor dropped, but the signInClient
     * field keeps its value.
     */
    private void stopSignIn(boolean revoke) {
        if (signInClient != null) {
            if (signInClient.isConnected() && revoke) {
                signInClient.clearAccountFromSessionStore();
            }
            signInClient.disconnect();
            Preconditions.checkNotNullValue(connectionSettings);
            resolveAccountRequest = null;
        }
    }

    /**
     * The default account is saved before stopSignIn because stopSignIn clears
     * resolveAccountRequest. Every client with a stored result (skipped or failed) is then
     * disconnected, and the collected hints are passed on, or null when the bundle is empty.
     */
    private void finishConnecting() {
        apiClient.transitionToConnected();
        GacExecutors.getExecutor().execute(new ClientDispatcher(this));
        if (signInClient != null) {
            if (saveDefaultAccount) {
                signInClient.saveDefaultAccount(
                    (IAccountAccessor)Preconditions.checkNotNullValue(resolveAccountRequest), sessionFlag);
            }
            stopSignIn(false);
        }
        Iterator iterator = apiClient.pendingResults.keySet().iterator();
        while (iterator.hasNext()) {
            Api.AnyClientKey clientKey = (Api.AnyClientKey)iterator.next();
            Api.Client client = (Api.Client)Preconditions.checkNotNullValue(apiClient.clients.get(clientKey));
            client.disconnect();
        }
        Bundle sessionData = bundle.isEmpty() ? null : bundle;
        apiClient.sessionCallbacks.onConnected(sessionData);
    }

    /**
     * Queued tasks are cancelled before teardown. The sign-in session is revoked only when the
     * result has no resolution, so an account stays available for a failure the user can resolve.
     */
    private void failConnect(ConnectionResult result) {
        cancelPendingFutures();
        stopSignIn(!result.hasResolution());
        apiClient.transitionToDisconnected(result);
        apiClient.sessionCallbacks.onConnectionFailed(result);
    }

    /**
     * Runs only once step 0 has no callbacks left and, when sign-in is needed, an account has been
     * resolved. It switches to step 1 and resets the count to the number of clients; clients with
     * a stored result are counted down at once. Example: with 3 clients, 1 of them stored, the
     * count goes 3 to 2 and a task binds the other 2. With all 3 stored, the loop reaches 0,
     * finishConnecting or failConnect runs, and no task is submitted.
     */
    private void startConnections() {
        boolean areConnectionsPending = remainingConnections != 0;
        if (areConnectionsPending) {
            return;
        }
        boolean needsAccountResolution = needsSignIn;
        if (!resolveAccountRequested && needsAccountResolution) {
            return;
        }
        ArrayList services = new ArrayList();
        currentStep = 1;
        remainingConnections = apiClient.clients.size();
        Iterator iterator = apiClient.clients.keySet().iterator();
        while (iterator.hasNext()) {
            Api.AnyClientKey serviceKey = (Api.AnyClientKey)iterator.next();
            boolean shouldAvoidBinding = apiClient.pendingResults.containsKey(serviceKey);
            if (shouldAvoidBinding) {
                if (countDownConnection()) {
                    finishConnecting();
                }
                continue;
            }
            services.add((Api.Client)apiClient.clients.get(serviceKey));
        }
        if (services.isEmpty()) {
            return;
        }
        pendingFutures.add(GacExecutors.getExecutor().submit(new ApplyStatesTask(this, services)));
    }

    /**
     * The result is always stored for the client key, but it becomes failureResult only when no
     * failure is set yet or its priority number is lower; ties keep the earlier one. Example: a
     * stored priority of 2 is replaced by 1 but not by 3. A client-matched result with neither a
     * resolution nor an error resolution intent is stored but never chosen.
     */
    private void recordResult(ConnectionResult result, Api api, boolean matchedByClient) {
        int priority = api.getClientBuilder().getPriority();
        boolean shouldSkipRecording = matchedByClient && !result.hasResolution()
            && apiAvailability.getErrorResolutionIntent(result.getErrorCode()) == null;
        boolean shouldUpdateFailure = failureResult == null || priority < bestPriority;
        if (shouldUpdateFailure && !shouldSkipRecording) {
            failureResult = result;
            bestPriority = priority;
        }
        Api.AnyClientKey clientKey = api.getClientKey();
        apiClient.pendingResults.put(clientKey, result);
    }

    /**
     * On a mismatch it logs the state and fails the whole attempt with code 8; a false return
     * tells the caller to drop the callback.
     */
    private boolean checkStep(int expectedStep) {
        if (currentStep == expectedStep) {
            return true;
        }
        Log.w("GACConnecting", apiClient.callbacks.dumpState());
        Log.w("GACConnecting", "Unexpected callback in " + this.toString());
        Log.w("GACConnecting", "mRemainingConnections=" + remainingConnections);
        Log.e(
            "GACConnecting",
            "GoogleApiClient connecting is in step " + stepName(currentStep) +
            " but received callback for step " + stepName(expectedStep),
            new Exception());
        failConnect(new ConnectionResult(8, null));
        return false;
    }

    /**
     * Returns true only when the count reaches exactly 0 and no failure was recorded. Example:
     * with 1 left and failureResult null, the count becomes 0 and it returns true. Going below 0
     * fails with code 8. Reaching 0 with a failure copies bestPriority into
     * apiClient.pendingRequests and fails with that result.
     */
    private boolean countDownConnection() {
        remainingConnections--;
        if (remainingConnections > 0) {
            return false;
        }
        if (remainingConnections < 0) {
            Log.w("GACConnecting", apiClient.callbacks.dumpState());
            Log.wtf(
                "GACConnecting",
                "GoogleApiClient received too many callbacks for the given step. " +
                "Clients may be in an unexpected state; GoogleApiClient will now disconnect.",
                new Exception());
            failConnect(new ConnectionResult(8, null));
            return false;
        }
        boolean hasFailure = failureResult != null;
        if (hasFailure) {
            apiClient.pendingRequests = bestPriority;
            failConnect(this.failureResult);
            return false;
        }
        return true;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        boolean success = checkStep(1);
        if (!success) {
            return;
        }
        if (bundle != null) {
            this.bundle.putAll(bundle);
        }
        boolean areConnectionsPending = countDownConnection();
        if (areConnectionsPending) {
            finishConnecting();
        }
    }

    /**
     * Does nothing, because begin has already started the attempt.
     */
    @Override
    public final void connect() {
        // empty
    }

    @Override
    public final void begin() {
        apiClient.pendingResults.clear();
        needsSignIn = false;
        failureResult = null;
        currentStep = 0;
        allSignInOptional = true;
        resolveAccountRequested = false;
        saveDefaultAccount = false;
        Map clientCallbacks = new HashMap();
        Set apis = clientOptions.keySet();
        Iterator iterator = apis.iterator();
        int serviceFlags = 0;
        while (iterator.hasNext()) {
            Api api = (Api)iterator.next();
            Api.AnyClientKey key = api.getClientKey();
            Api.Client client =
                (Api.Client)Preconditions.checkNotNullValue(apiClient.clients.get(key));
            serviceFlags |= (api.getClientBuilder().getPriority() == 1) ? 1 : 0;
            boolean optional = ((Boolean)clientOptions.get(api)).booleanValue();
            if (client.requiresSignIn()) {
                needsSignIn = true;
                if (optional) {
                    clientsNeedingSignIn.add(api.getClientKey());
                } else {
                    allSignInOptional = false;
                }
            }
            ClientStatus status = new ClientStatus(this, api, optional);
            clientCallbacks.put(client, status);
        }
        if (serviceFlags != 0) {
            needsSignIn = false;
        }
        if (needsSignIn) {
            ClientSettings settings = connectionSettings;
            Preconditions.checkNotNullValue((Object)settings);
            Object factory = clientFactory;
            Preconditions.checkNotNullValue(factory);
            settings.setClientSessionId(System.identityHashCode(apiClient.callbacks));
            ConnectionCallbacks2 connectionCallbacks = new ConnectionCallbacks2(this, null);
            signInClient = (SignInClient)((Api.AbstractClientBuilder)factory).buildClient(
                context,
                apiClient.callbacks.getLooper(),
                settings,
                settings.getSignInOptions(),
                connectionCallbacks,
                connectionCallbacks);
        }
        this.remainingConnections = apiClient.clients.size();
        Collection connectionTasks = pendingFutures;
        connectionTasks.add(GacExecutors.getExecutor().submit(new ConnectTask(this, clientCallbacks)));
    }

    @Override
    public final ApiMethodCall enqueue(ApiMethodCall request) {
        StateManager callbacks = apiClient;
        Collection requests = callbacks.callbacks.clients;
        requests.add(request);
        return request;
    }

    @Override
    public final void suspend(int reason) {
        failConnect(new ConnectionResult(8, null));
    }

    @Override
    public final void connectionFailed(ConnectionResult result, Api api, boolean matchedByClient) {
        boolean success = checkStep(1);
        if (!success) {
            return;
        }
        recordResult(result, api, matchedByClient);
        boolean areConnectionsPending = countDownConnection();
        if (areConnectionsPending) {
            finishConnecting();
        }
    }

    @Override
    public final ApiMethodCall execute(ApiMethodCall request) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    /**
     * Any value other than 0 gives the step 1 name.
     */
    private static String stepName(int step) {
        if (step == 0) {
            return "STEP_SERVICE_BINDINGS_AND_SIGN_IN";
        }
        return "STEP_GETTING_REMOTE_SERVICE";
    }

    @Override
    public final boolean disconnect() {
        cancelPendingFutures();
        stopSignIn(true);
        apiClient.transitionToDisconnected(null);
        return true;
    }

    /**
     * Each future is cancelled with interruption; clearing the list afterwards keeps a later call
     * from cancelling them again.
     */
    private void cancelPendingFutures() {
        List futures = pendingFutures;
        int count = futures.size();
        for (int i = 0; i < count; i++) {
            Future future = (Future)futures.get(i);
            future.cancel(true);
        }
        pendingFutures.clear();
    }

    /**
     * True when every sign-in client is optional and the failure has no resolution, so
     * handleSignInResponse goes on without sign-in instead of failing.
     */
    private boolean isSignInRequired(ConnectionResult result) {
        return allSignInOptional && !result.hasResolution();
    }

    public ConnectingState(StateManager apiClient,
                           ClientSettings connectionSettings,
                           Map clientOptions,
                           GoogleApiAvailabilityLight apiAvailability,
                           Api.AbstractClientBuilder clientFactory,
                           Lock connectionLock,
                           Context context) {
        // Starts in step 0 with empty collections; the remaining fields are set by begin.
        this.currentStep = 0;
        this.bundle = new Bundle();
        this.clientsNeedingSignIn = new HashSet();
        this.pendingFutures = new ArrayList();
        this.apiClient = apiClient;
        this.connectionSettings = connectionSettings;
        this.clientOptions = clientOptions;
        this.apiAvailability = apiAvailability;
        this.clientFactory = clientFactory;
        this.connectionLock = connectionLock;
        this.context = context;
    }

    // === Static accessors ===

    static boolean invokeCheckStep(ConnectingState self, int step) {
        return self.checkStep(0);
    }

    /**
     * These static methods give other classes in the package access to private state and methods,
     * and add no checks of their own.
     */
    static Context getContext(ConnectingState self) {
        return self.context;
    }

    static SignInClient getSignInClient(ConnectingState self) {
        return self.signInClient;
    }

    static StateManager getApiClient(ConnectingState self) {
        return self.apiClient;
    }

    static GoogleApiAvailabilityLight getApiAvailability(ConnectingState self) {
        return self.apiAvailability;
    }

    static ClientSettings getConnectionSettings(ConnectingState self) {
        return self.connectionSettings;
    }

    static IAccountAccessor getResolveAccountRequest(ConnectingState self) {
        return self.resolveAccountRequest;
    }

    static Lock getLock(ConnectingState self) {
        return self.connectionLock;
    }

    /**
     * Starts from the required scopes and adds the scopes of each optional API whose client has no
     * stored result.
     */
    static Set collectRequiredScopes(ConnectingState self) {
        Set scopes;
        // Without settings there are no scopes to ask for. The copy keeps the settings' own
        // required set unchanged.
        if (self.connectionSettings == null) {
            return Collections.emptySet();
        }
        scopes = new HashSet(self.connectionSettings.getRequiredScopes());
        Map options = self.connectionSettings.getOptionalApiSettings();
        Set apis = options.keySet();
        Iterator iterator = apis.iterator();
        while (iterator.hasNext()) {
            Api api = (Api)iterator.next();
            Api.AnyClientKey key = api.getClientKey();
            boolean hasOption = self.apiClient.pendingResults.containsKey(key);
            if (!hasOption) {
                scopes.addAll(self.connectionSettings.getApplicableScopes(api));
            }
        }
        return scopes;
    }

    static void invokeFillMissingResults(ConnectingState self) {
        self.fillMissingResults();
    }

    static void invokeFailConnect(ConnectingState self, ConnectionResult result) {
        self.failConnect(result);
    }

    /**
     * Accepted only in step 0. A successful sign-in also needs a successful account resolution,
     * otherwise the attempt fails with that result. On success it stores the accessor and both
     * flags, then calls startConnections, which goes ahead only once step 0's count is 0. A failed
     * sign-in is skipped when isSignInRequired allows it, by filling the missing results and
     * continuing; any other failure ends the attempt.
     */
    static void handleSignInResponse(ConnectingState self, SignInResponse response) {
        boolean success = self.checkStep(0);
        if (!success) {
            return;
        }
        ConnectionResult signInResult = response.getConnectionResult();
        boolean resolvedAccount = signInResult.isSuccess();
        if (resolvedAccount) {
            Object accountResult = response.getResolveAccountResponse();
            ResolveAccountResponse accountResultTyped =
                (ResolveAccountResponse)Preconditions.checkNotNullValue((Object)accountResult);
            ConnectionResult accountFailure = accountResultTyped.getConnectionResult();
            if (!accountFailure.isSuccess()) {
                String msg = String.valueOf(accountFailure);
                Exception ex = new Exception();
                Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: " + msg, ex);
                self.failConnect(accountFailure);
                return;
            }
            self.resolveAccountRequested = true;
            Object accountRequest = accountResultTyped.getAccountAccessor();
            Object result = Preconditions.checkNotNullValue(accountRequest);
            self.resolveAccountRequest = (IAccountAccessor)result;
            self.saveDefaultAccount = accountResultTyped.getSaveDefaultAccount();
            self.sessionFlag = accountResultTyped.isFromCrossClientAuth();
            self.startConnections();
            return;
        }
        boolean requiresSignIn = self.isSignInRequired(signInResult);
        if (requiresSignIn) {
            self.fillMissingResults();
            self.startConnections();
            return;
        }
        self.failConnect(signInResult);
    }

    static void invokeRecordResult(ConnectingState self, ConnectionResult result, Api api, boolean matchedByClient) {
        self.recordResult(result, api, matchedByClient);
    }

    static boolean getNeedsSignIn(ConnectingState self) {
        return self.needsSignIn;
    }

    static void invokeStartConnections(ConnectingState self) {
        self.startConnections();
    }

    static boolean invokeIsSignInRequired(ConnectingState self, ConnectionResult result) {
        return self.isSignInRequired(result);
    }

    static boolean invokeCountDown(ConnectingState self) {
        return self.countDownConnection();
    }
}
