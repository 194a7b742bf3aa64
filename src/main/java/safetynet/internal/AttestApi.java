package safetynet.internal;

import safetynet.SafetyNetApi;

public final class AttestApi implements SafetyNetApi {
    /**
     * Queues an AttestOperation on the given client and returns whatever the client's enqueue
     * gives back for it.
     */
    public static com.google.android.gms.common.api.PendingResult attest(com.google.android.gms.common.api.GoogleApiClient apiClient, byte[] nonce, String apiKey) {
        return apiClient.enqueue(new AttestOperation(apiClient, nonce, apiKey));
    }
}
