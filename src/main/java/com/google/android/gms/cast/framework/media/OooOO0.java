/*
 * A request subclass whose doExecute calls OooO on the object obtained via OooO0Oo_2.Oooo0oO. It
 * passes the stored int in the seventh position, the stored JSONObject last, and 0 in the fifth.
 */
package com.google.android.gms.cast.framework.media;

import android.os.RemoteException;

import org.json.JSONObject;

final class OooOO0 extends OooOoO_2 {
    final OooO0Oo_2 OooOo00;
    final int OooOOo;
    final JSONObject OooOOoo;

    OooOO0(OooO0Oo_2 client, int itemId, JSONObject json) {
        super(client, false);

        this.OooOo00 = client;
        this.OooOOo = itemId;
        this.OooOOoo = json;
    }

    @Override
    protected final void doExecute() throws RemoteException {
        OooO0Oo_2.Oooo0oO(OooOo00).OooO(OooOOoo(), 0, -1L, null, 0, null, OooOOo, OooOOoo);
    }
}
