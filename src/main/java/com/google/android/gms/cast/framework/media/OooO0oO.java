/*
 * A request subclass whose doExecute calls OooOO0 on the object that OooO0Oo_2.Oooo0oO returns for
 * the stored client. It passes only OooOOoo().
 */
package com.google.android.gms.cast.framework.media;

import android.os.RemoteException;

final class OooO0oO extends OooOoO_2 {
    final OooO0Oo_2 OooOOo;

    OooO0oO(OooO0Oo_2 client) {
        super(client, false);

        this.OooOOo = client;
    }

    @Override
    protected final void doExecute() throws RemoteException {
        OooO0Oo_2.Oooo0oO(OooOOo).OooOO0(OooOOoo());
    }
}
