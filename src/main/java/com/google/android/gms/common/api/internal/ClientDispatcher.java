/*
 * Runnable that clears any availability error notifications shown for the ConnectingState's
 * context, using that state's API availability object.
 */
package com.google.android.gms.common.api.internal;

final class ClientDispatcher implements Runnable {

    final ConnectingState connectingState;

    ClientDispatcher(ConnectingState connectingState) {
        this.connectingState = connectingState;
    }

    @Override
    public final void run() {
        ConnectingState state = this.connectingState;
        ConnectingState.getApiAvailability(state).cancelAvailabilityErrorNotifications(ConnectingState.getContext(state));
    }
}
