/*
 * Receives the sign-in result and posts it as a SignInResponseTask to the state manager of the
 * ConnectingState it was created for.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.signin.internal.SignInResponse;

import java.lang.ref.WeakReference;

import signin.stub.BaseSignInCallbacks;

final class SignInCallbacks extends BaseSignInCallbacks {

    /**
     * The reference is weak, so this callback does not keep the ConnectingState reachable; once
     * that state is collected, onSignInComplete drops the response.
     */
    private final WeakReference<ConnectingState> stateReference;

    SignInCallbacks(ConnectingState connectingState) {
        this.stateReference = new WeakReference<>(connectingState);
    }

    @Override
    public final void onSignInComplete(SignInResponse response) {
        ConnectingState connectingState = this.stateReference.get();
        if (connectingState == null) {
            return;
        }
        ConnectingState.getStateManager(connectingState).postAction(new SignInResponseTask(this, connectingState, connectingState, response));
    }
}
