/*
 * Drains the client's pending request queue onto its messenger for as long as the client's state
 * field stays 2. It stops and calls OooO0o on the client once the queue is empty.
 */
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class OooO0oO implements Runnable {
    public final OooOO0o_2 OooOOOO;

    public OooO0oO(OooOO0o_2 client) {
        super();
        this.OooOOOO = client;
    }

    public final void run() {
        // Sends queued requests one by one while connected; each request gets a 30 second timeout.
        while (true) {
            OooOO0o_2 client = this.OooOOOO;
            OooOOOO_2 request;
            // Polling, recording the request and scheduling its timeout share the client lock. The
            // send itself happens outside the lock.
            synchronized (client) {
                if (client.OooOOOO != 2) {
                    return;
                }
                if (!client.OooOOo.isEmpty()) {
                    request = (OooOOOO_2) client.OooOOo.poll();
                    // The request is recorded under the same id that goes out as message.arg1.
                    client.OooOOoo.put(request.OooO00o, request);
                    OooOOo0_2.OooO0o0(client.OooOo00).schedule(new OooOO0O_2(client, request), 30, TimeUnit.SECONDS);
                } else {
                    client.OooO0o();
                    return;
                }
            }
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                Log.d("MessengerIpcClient", "Sending ".concat(String.valueOf(request)));
            }
            OooOOo0_2 owner = client.OooOo00;
            Messenger messenger = client.OooOOOo;
            int what = request.OooO0OO;
            Context context = OooOOo0_2.OooO00o(owner);
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = request.OooO00o;
            // replyTo carries the client's own messenger, so the other side has somewhere to
            // answer.
            message.replyTo = messenger;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", request.OooO0O0());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", request.OooO0Oo);
            message.setData(bundle);
            try {
                client.OooOOo0.OooO00o(message);
            } catch (RemoteException e) {
                // A failed send fails the client with code 2 and the exception message. The loop
                // then re-checks state and exits.
                client.OooO00o(2, e.getMessage());
            }
        }
    }
}
