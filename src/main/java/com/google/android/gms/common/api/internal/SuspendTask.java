/*
 * Task whose run step calls the owner's OooO0o0(1); ConnectionCallbacks posts it after a
 * DeadObjectException.
 */
package com.google.android.gms.common.api.internal;

final class SuspendTask extends OoooOoo_2 {
    final ConnectionCallbacks owner;

    SuspendTask(ConnectionCallbacks owner, OoooOoO_2 state) {
        super(state);
        this.owner = owner;
    }

    @Override
    public final void OooO00o() {
        owner.OooO0o0(1);
    }
}
