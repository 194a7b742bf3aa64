/*
 * Pairs the status of an attestation call with its response and exposes the response's JWS string
 * as the payload.
 */
package safetynet.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.zza;
import safetynet.SafetyNetApi;

final class AttestResult
        implements SafetyNetApi.StringResult {
    private final Status status;

    private final zza jwsResult;

    public AttestResult(Status status, zza jwsResult) {
        this.status = status;
        this.jwsResult = jwsResult;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final String getPayload() {
        String str;
        // A failed result built by AttestMethodBase carries no response, so the payload is null
        // instead of an exception.
        if (this.jwsResult == null) {
            str = null;
        } else {
            str = jwsResult.getJwsResult();
        }
        return str;
    }
}
