/*
 * Makes every callback except onAttestResult throw UnsupportedOperationException, so a subclass
 * implements onAttestResult and overrides only the replies it expects. The stub calls these
 * methods while handling a transaction, so an unexpected reply throws from inside that handling.
 */
package safetynet.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafeBrowsingData;
import com.google.android.gms.safetynet.zzd;
import com.google.android.gms.safetynet.zzf;
import com.google.android.gms.safetynet.zzh;

/**
 * Default (throwing) implementations for {@link SafetyNetCallbackStub}.
 */
public abstract class SafetyNetCallbackDefaults extends SafetyNetCallbackStub {
    /**
     * Not final, so a subclass may handle plain status replies; the same holds for onDataResult,
     * onEnableResult, onSafeBrowsingResult and onLookupResult.
     */
    @Override
    public void onStatus(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onDataResult(Status status, zzd data) {
        throw new UnsupportedOperationException();
    }

    /**
     * Final, like onStringIntResult, onToggleResult and onUrlListResult, so subclasses cannot
     * handle these replies and any such transaction reaching the callback throws.
     */
    @Override
    public final void onJwsResult(String jwsResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onStringIntResult(Status status, String string, int code) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onEnableResult(Status status, boolean success) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSafeBrowsingResult(Status status, SafeBrowsingData response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onToggleResult(Status status, boolean aBoolean) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onUrlListResult(Status status, zzh statuz) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onLookupResult(Status status, zzf data) {
        throw new UnsupportedOperationException();
    }
}
