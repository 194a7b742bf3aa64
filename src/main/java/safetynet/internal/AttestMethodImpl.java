/*
 * Binds attestation operations to SafetyNet.API on the given client and completes them with
 * results that it casts to Result.
 */
package safetynet.internal;

import safetynet.SafetyNet;

abstract class AttestMethodImpl extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
  public AttestMethodImpl(com.google.android.gms.common.api.GoogleApiClient apiClient) {
    super(SafetyNet.API, apiClient);
  }

  @Override
  public final void setResult(Object result)
  {
    super.setResult((com.google.android.gms.common.api.Result) result);
  }
}
