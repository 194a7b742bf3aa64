/*
 * Holds the nonce and API key for one attestation request and, when the framework runs it, sends
 * them with this operation's callback to the SafetyNet service.
 */
package safetynet.internal;

import android.os.RemoteException;
import android.text.TextUtils;

final class AttestOperation extends AttestMethodBase {
  final byte[] nonce;

  final String apiKey;

  AttestOperation(com.google.android.gms.common.api.GoogleApiClient apiClient, byte[] nonce, String apiKey)
  {
    super(apiClient);

    this.nonce = nonce;
    this.apiKey = apiKey;
  }

  @Override
  protected final void doExecute(com.google.android.gms.common.api.Api.AnyClient extension) throws RemoteException {
    SafetyNetClient client = (SafetyNetClient)extension;

    SafetyNetCallback callback = this.callback;
    byte[] nonce = this.nonce;

    String apiKey = this.apiKey;

    // Fall back to the API key declared in the app's manifest meta-data
    if (TextUtils.isEmpty(apiKey)) {
      // readMetaDataString yields an empty string when the entry is missing, so the service can
      // still receive an empty key.
      apiKey = client.readMetaDataString("com.google.android.safetynet.ATTEST_API_KEY");
    }

    ((SafetyNetServiceProxy)client.getService()).attest(callback, nonce, apiKey);
  }
}
