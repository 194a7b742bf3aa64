/*
 * A request subclass whose doExecute passes the stored JSONObject to OooO on the object that
 * OooO0Oo_2.Oooo0oO returns for the stored client. The int in the fifth argument is 1.
 */
package com.google.android.gms.cast.framework.media;

import android.os.RemoteException;

import org.json.JSONObject;

final class OooO extends OooOoO_2 {
    final OooO0Oo_2 OooOOoo;
    final JSONObject OooOOo;

    OooO(OooO0Oo_2 client, JSONObject json) {
        super(client, false);

        this.OooOOoo = client;
        this.OooOOo = json;
    }

    @Override
    protected final void doExecute() throws RemoteException {
        OooO0Oo_2.Oooo0oO(OooOOoo).OooO(OooOOoo(), 0, -1L, null, 1, null, null, OooOOo);
    }
}
