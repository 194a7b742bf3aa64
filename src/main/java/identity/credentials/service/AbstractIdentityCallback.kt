/*
 * Gives every reply method of the credential callback stub a body that throws
 * UnsupportedOperationException, so an unexpected reply fails loudly instead of being dropped.
 * Each method receives a Status plus a nullable response or handle, and none of these bodies reads
 * either one. The four private callbacks in IdentityCredentialsApiClient extend this class and
 * replace exactly one method each. Any reply the service sends to one of those callbacks on a
 * method the callback did not override lands here and throws.
 */
package identity.credentials.service

import com.google.android.gms.common.api.Status
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse
import com.google.android.gms.identitycredentials.ClearExportResponse
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.CreateCredentialResponse
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse
import com.google.android.gms.identitycredentials.RegisterExportResponse
import com.google.android.gms.identitycredentials.RegistrationResponse
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse

/**
 * Base callbacks for Identity credentials that reject every call; subclasses override the one
 * they expect.
 */
abstract class AbstractIdentityCallback : IdentityCredentialCallbacks.CallbacksStub() {
  /**
   * SignalCallback overrides this method; a signal-state reply reaching any other subclass throws
   * here and does not complete that subclass's task.
   */
  override fun onSignalCredentialState(status: Status, response: SignalCredentialStateResponse?) {
    throw UnsupportedOperationException()
  }

  override fun onClearCreationOptions(status: Status, response: ClearCreationOptionsResponse?) {
    throw UnsupportedOperationException()
  }

  override fun onCredentialTransferCapabilities(
    status: Status,
    capabilities: CredentialTransferCapabilities?
  ) {
    throw UnsupportedOperationException()
  }

  override fun onClearRegistry(status: Status, response: ClearRegistryResponse?) {
    throw UnsupportedOperationException()
  }

  override fun onImportCredentialsForDeviceSetup(
    status: Status,
    response: ImportCredentialsForDeviceSetupResponse?
  ) {
    throw UnsupportedOperationException()
  }

  override fun onPendingImportCredentials(status: Status, handle: PendingImportCredentialsHandle?) {
    throw UnsupportedOperationException()
  }

  /**
   * GetCallback overrides this method, so a getCredential request is answered through a
   * PendingGetCredentialHandle delivered here.
   */
  override fun onPendingGetCredential(status: Status, handle: PendingGetCredentialHandle?) {
    throw UnsupportedOperationException()
  }

  override fun onRegistration(status: Status, response: RegistrationResponse?) {
    throw UnsupportedOperationException()
  }

  override fun onExportCredentialsToDeviceSetup(
    status: Status,
    response: ExportCredentialsToDeviceSetupResponse?
  ) {
    throw UnsupportedOperationException()
  }

  override fun onRegisterCreationOptions(status: Status, response: RegisterCreationOptionsResponse?) {
    throw UnsupportedOperationException()
  }

  /**
   * CreateCallback overrides this method rather than onCreateCredential below, so a
   * createCredential reply must arrive as a handle here to complete its task.
   */
  override fun onCreateCredentialHandle(status: Status, handle: CreateCredentialHandle?) {
    throw UnsupportedOperationException()
  }

  override fun onRegisterExport(status: Status, response: RegisterExportResponse?) {
    throw UnsupportedOperationException()
  }

  /**
   * ClearStateCallback overrides this method; it is the only route by which a clearCredentialState
   * task can finish.
   */
  override fun onClearCredentialState(status: Status, response: ClearCredentialStateResponse?) {
    throw UnsupportedOperationException()
  }

  override fun onCreateCredential(
    status: Status,
    response: CreateCredentialResponse?
  ) {
    // No callback in IdentityCredentialsApiClient overrides this method, so a reply carrying a
    // CreateCredentialResponse throws for every one of them.
    throw UnsupportedOperationException()
  }

  override fun onClearExport(status: Status, response: ClearExportResponse?) {
    throw UnsupportedOperationException()
  }
}
