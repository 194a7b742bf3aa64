/*
 * Turns the service's attestation reply into an AttestResult and completes the owning operation
 * with it, while every other callback keeps the throwing defaults.
 */
package safetynet.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.zza;

final class AttestCallback extends SafetyNetCallbackDefaults {
    final AttestMethodBase owner;

    AttestCallback(AttestMethodBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttestResult(Status status, zza response) {
        this.owner.setResult(new AttestResult(status, response));
    }
}
