package identity.credentials.service

import android.content.Context
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.GmsClient
import credentials.ipc.CredentialFeatures
import com.google.android.gms.common.internal.ClientSettings

/**
 * Credential GMSCore client. It binds the identity credential service that carries the calls
 * between client and server for credential actions.
 */
class IdentityCredentialsClient : GmsClient<IdentityCredentialService> {
  /**
   * The 352 passed to the base constructor is kept as given; the remaining arguments are handed
   * through unchanged.
   */
  constructor(
    context: Context,
    looper: Looper,
    clientSettings: ClientSettings,
    connectionCallbacks: ConnectionCallbacks,
    connectionFailedListener: OnConnectionFailedListener
  ) : super(
    context,
    looper,
    352,
  clientSettings,
  connectionCallbacks,
  connectionFailedListener
  )

  // Minimum Play services version code.
  override fun getMinApkVersion(): Int {
    // The value is returned as a fixed number and is never computed.
    return 17895000
  }

  // Features offered by the credential service.
  override fun getApiFeatures(): Array<Feature?> {
    return CredentialFeatures.ALL_FEATURES
  }

  // Descriptor of the bound service interface.
  override fun getServiceDescriptor(): String {
    // This descriptor must match the one the service's binder reports, or asInterface in createServiceInterface
    // cannot wrap the binder as this interface.
    return "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService"
  }

  // Intent action that starts the service.
  override fun getStartServiceAction(): String {
    // The action string must match the one the service is published under, or binding finds
    // nothing.
    return "com.google.android.gms.identitycredentials.service.START"
  }

  override fun getUseDynamicLookup(): Boolean {
    return true
  }

  override fun usesClientTelemetry(): Boolean {
    return true
  }

  // Wraps the service binder in its interface.
  override fun createServiceInterface(iBinder: IBinder): IdentityCredentialService {
    // The binder is wrapped through ServiceStub.asInterface, the same interface named in getServiceDescriptor.
    return IdentityCredentialService.ServiceStub.asInterface(iBinder)
  }

  companion object
}
