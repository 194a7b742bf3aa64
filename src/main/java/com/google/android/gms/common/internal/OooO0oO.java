/*
 * Adapter that lets an api.internal OooOOOO_2 serve as OooO0O0_2's connection-failure listener by
 * handing each ConnectionResult unchanged to the delegate's onConnectionFailed.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.ConnectionResult;

final class OooO0oO implements OooO0O0_2.OooO0O0_3
{
    final com.google.android.gms.common.api.internal.OooOOOO_2 OooOOOO;
    
    OooO0oO(final com.google.android.gms.common.api.internal.OooOOOO_2 delegate) {
        this.OooOOOO = delegate;
    }
    
    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        this.OooOOOO.onConnectionFailed(connectionResult);
    }
}
