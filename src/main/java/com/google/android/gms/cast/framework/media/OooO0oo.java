/*
 * Same call shape as OooO, sending the stored JSONObject through OooO on the object obtained via
 * OooO0Oo_2.Oooo0oO. The only difference is that the fifth argument is -1 instead of 1.
 */
package com.google.android.gms.cast.framework.media;

import android.os.RemoteException;

import org.json.JSONObject;

final class OooO0oo extends OooOoO_2 {
    final OooO0Oo_2 OooOOoo;
    final JSONObject OooOOo;

    OooO0oo(OooO0Oo_2 client, JSONObject json) {
        super(client, false);

        this.OooOOoo = client;
        this.OooOOo = json;
    }

    @Override
    protected final void doExecute() throws RemoteException {
        OooO0Oo_2.Oooo0oO(OooOOoo).OooO(OooOOoo(), 0, -1L, null, -1, null, null, OooOOo);
    }
}
