/*
 * Exposes attest as a Task. The nonce and key go through AttestApi.attest on this client's
 * GoogleApiClient, and the pending result is turned into a Task.
 */
package safetynet;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.tasks.Task;

import common.internal.api.PendingResultUtils;
import safetynet.internal.AttestApi;

/**
 * Provides a convenience method to access the SafetyNet attestation API.
 */
public class SafetyNetClient extends GoogleApi {
    SafetyNetClient(Context ctx) {
        super(ctx, SafetyNet.API, null, new ApiExceptionMapper());
    }

    public Task attest(byte[] nonce, String apiKey)
    {
        // StringResultAdapter maps the finished StringResult to its getPayload() string.
        return PendingResultUtils.toTask(AttestApi.attest(asGoogleApiClient(), nonce, apiKey), new SafetyNetApi.StringResultAdapter());
    }
}
