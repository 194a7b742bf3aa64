/*
 * Handles messages on the given looper for one ClientCore. Message id 1 reconnects it and id 2
 * resumes it; any other id is logged as a warning and otherwise ignored.
 */
package com.google.android.gms.common.api.internal;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.gms.support.MainHandler;

final class ClientHandler extends MainHandler {

    final ClientCore clientCore;

    ClientHandler(ClientCore googleApiClientImpl, Looper looper) {
        super(looper);
        this.clientCore = googleApiClientImpl;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 1) {
            ClientCore.reconnect(this.clientCore);
        } else if (i != 2) {
            Log.w("GoogleApiClientImpl", "Unknown message id: " + i);
        } else {
            ClientCore.resume(this.clientCore);
        }
    }
}
