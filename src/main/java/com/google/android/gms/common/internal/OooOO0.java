/*
 * Base for a task bound to an OooO0O0_2 that turns a status code and optional extras into a
 * ConnectionResult, which it delivers to the subclass through OooO0o. The superclass is built with
 * Boolean.TRUE, and OooO00o casts its argument to Boolean without reading it. Status 0 leaves the
 * outcome to the subclass's OooO0oO, and any other status is reported as a failure.
 */
package com.google.android.gms.common.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

abstract class OooOO0 extends OooOOO0_2
{
    final OooO0O0_2 OooO0o;
    public final int OooO0Oo;
    public final Bundle OooO0o0;
    
    protected OooOO0(final OooO0O0_2 owner, final int statusCode, final Bundle extras) {
        super(owner, Boolean.TRUE);
        this.OooO0o = owner;
        this.OooO0Oo = statusCode;
        this.OooO0o0 = extras;
    }
    
    @Override
    protected final void OooO00o(final Object o) {
        PendingIntent pendingIntent = null;
        final Boolean resolvable = (Boolean)o;
        // Status 0: if OooO0oO returns false, the owner's Oooooo0 is called with 1 and null and
        // then ConnectionResult 8 is reported with no intent. If it returns true, nothing more
        // happens here.
        if (!(this.OooO0Oo != 0)) {
            if (!this.OooO0oO()) {
                OooO0O0_2.Oooooo0(this.OooO0o, 1, null);
                this.OooO0o(new ConnectionResult(8, null));
            }
        }
        else {
            // Nonzero status: after the same Oooooo0 call, the status is reported with the
            // "pendingIntent" extra when extras exist, or with a null intent otherwise.
            OooO0O0_2.Oooooo0(this.OooO0o, 1, null);
            final Bundle extras = this.OooO0o0;
            if (extras != null) {
                pendingIntent = (PendingIntent)extras.getParcelable("pendingIntent");
            }
            this.OooO0o(new ConnectionResult(this.OooO0Oo, pendingIntent));
        }
    }
    
    @Override
    protected final void OooO0O0() {
    }
    
    protected abstract void OooO0o(final ConnectionResult p0);
    
    protected abstract boolean OooO0oO();
}
