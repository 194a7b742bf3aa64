/*
 * Runnable that fails the given client with code 2 and a disconnect message.
 */
package com.google.android.gms.cloudmessaging;

public final class OooO implements Runnable {

    public final OooOO0o_2 OooOOOO;

    public OooO(OooOO0o_2 client) {
        super();
        this.OooOOOO = client;
    }

    public final void run() {
        this.OooOOOO.OooO00o(2, "Service disconnected");
    }
}
