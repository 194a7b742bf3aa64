/*
 * Declares one handler for each reply the SafetyNet service can send back. SafetyNetCallbackStub
 * decodes each incoming transaction and calls the matching handler, and SafetyNetCallbackDefaults
 * makes all of them but onAttestResult throw.
 */
package safetynet.internal;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafeBrowsingData;
import com.google.android.gms.safetynet.zza;
import com.google.android.gms.safetynet.zzd;
import com.google.android.gms.safetynet.zzf;
import com.google.android.gms.safetynet.zzh;

public abstract interface SafetyNetCallback
        extends IInterface {

    public abstract void onAttestResult(Status status, zza statuz);

    public abstract void onDataResult(Status status, zzd statuz);

    public abstract void onEnableResult(Status status, boolean enabled);

    /**
     * Unlike every other handler it gets no Status, because the stub reads only a string for this
     * reply.
     */
    public abstract void onJwsResult(String jws);

    public abstract void onLookupResult(Status status, zzf statuz);

    public abstract void onSafeBrowsingResult(Status status, SafeBrowsingData safeBrowsingData);

    public abstract void onStatus(Status status);

    public abstract void onStringIntResult(Status status, String str, int n);

    public abstract void onToggleResult(Status status, boolean enabled);

    public abstract void onUrlListResult(Status status, zzh statuz);
}
