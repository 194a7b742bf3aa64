/*
 * Posted by SignInCallbacks to hand a SignInResponse back to its ConnectingState; run passes the
 * response to ConnectingState.handleSignInResponse. The StateAction base receives the same state
 * as its ConnectionState.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.signin.internal.SignInResponse;

final class SignInResponseTask extends StateAction {
    final ConnectingState connectingState;
    final SignInResponse response;

    SignInResponseTask(SignInCallbacks signInCallbacks, ConnectionState connectionState, ConnectingState connectingState, SignInResponse response) {
        super(connectionState);
        this.connectingState = connectingState;
        this.response = response;
    }

    @Override
    public final void run() {
        ConnectingState.handleSignInResponse(this.connectingState, this.response);
    }
}
