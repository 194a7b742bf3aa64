/*
 * Abstract contract for registering Status listeners and callbacks, plus a timed call taking a
 * timeout with its TimeUnit and returning an OooOO0O_2.
 */
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class OooO0oO {
    public interface OooO00o_2 {
        public abstract void OooO00o(com.google.android.gms.common.api.Status status);
    }

    public abstract void OooO0O0(OooO00o_2 statusListener);

    public abstract OooOO0O_2 OooO0OO(long timeout, TimeUnit unit);

    public abstract void OooO0Oo();

    public abstract void OooO0o0(OooOO0o_2 callback);
}
