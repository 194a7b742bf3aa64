/*
 * Gives each attestation operation its own callback bound to that operation, and builds failure
 * results as an AttestResult with no response, so their payload is null.
 */
package safetynet.internal;

import com.google.android.gms.common.api.Status;

abstract class AttestMethodBase extends AttestMethodImpl
{
  protected final SafetyNetCallback callback = new AttestCallback(this);

  public AttestMethodBase(com.google.android.gms.common.api.GoogleApiClient apiClient) {
    super(apiClient);
  }

  @Override
  protected final com.google.android.gms.common.api.Result createFailedResult(Status status) {
    return new AttestResult(status, null);
  }
}
