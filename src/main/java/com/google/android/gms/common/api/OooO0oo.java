/*
 * Static factories that build a BasePendingResult bound to the given client and pass the supplied
 * value to its OooOO0 before returning it as OooO0oO.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.OooOo0_2;

import common.internal.api.Preconditions;

public abstract class OooO0oo {
    
    public OooO0oo() {
        super();
    }

    public static OooO0oO OooO00o(OooOO0O_2 gResult, OooO0o0_2 googleApiClient) {
        Preconditions.checkNotNull(gResult, "Result must not be null");
        // checkArgument fails when the result's Oooo00O().o000OO() is true.
        Preconditions.checkArgument(!gResult.Oooo00O().o000OO(), "Status code must not be SUCCESS");
        BasePendingResult resultPendingResult = new OooOOOO_2(googleApiClient, gResult);
        resultPendingResult.OooOO0(gResult);
        return resultPendingResult;
    }

    public static OooO0oO OooO0O0(Status status, OooO0o0_2 googleApiClient) {
        Preconditions.checkNotNull(status, "Result must not be null");
        // Unlike the other factory, any Status, including a success, is accepted.
        BasePendingResult statusPendingResult = new OooOo0_2(googleApiClient);
        statusPendingResult.OooOO0(status);
        return statusPendingResult;
    }
    
}
