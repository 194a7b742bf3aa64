/*
 * Task posted by ConnectionCallbacks.OooO0OO; when run, it reaches the owner's manager and calls
 * OooOOo0.OooO00o(null).
 */
package com.google.android.gms.common.api.internal;

final class ClearClientTask extends OoooOoo_2 {
    ClearClientTask(ConnectionCallbacks owner, OoooOoO_2 state) {
        super(state);
        this.owner = owner;
    }

    @Override
    public final void OooO00o() {
        ConnectionCallbacks.getManager(owner).OooOOo0.OooO00o(null);
    }

    final ConnectionCallbacks owner;
}
