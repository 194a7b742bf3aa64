/*
 * Declares a sign-in Api client that can connect, disconnect, authorize an account accessor and
 * handle requests through callbacks.
 */
package signin.api;

import signin.SignInCallbacks;

public interface SignInClient extends com.google.android.gms.common.api.Api.Client {
    void authorize(com.google.android.gms.common.internal.IAccountAccessor accessor, boolean force);

    void connect();

    void disconnect();

    void handleRequest(SignInCallbacks signInCallbacks);
}
