/*
 * Describes how to bind to the Play services restore credential service for the GmsClient
 * framework. RestoreCredentialClientImpl's client builder constructs it, and GmsClient uses the
 * start action and service descriptor to locate and bind the service. The returned IBinder is
 * converted into a RestoreCredentialService through the stub's asInterface. It advertises every
 * Blockstore feature, and the framework matches these against the feature each TaskApiCall sets.
 */
package app.restorecredential.internal

import android.content.Context
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.GmsClient
import app.cache.blockstore.BlockstoreFeatures
import com.google.android.gms.common.internal.ClientSettings

class RestoreCredentialServiceClient(
    context: Context,
    looper: Looper,
    clientSettings: ClientSettings,
    connectionCallbacks: ConnectionCallbacks,
    connectionFailedListener: OnConnectionFailedListener
) : GmsClient<RestoreCredentialService>(context, looper, 381, clientSettings, connectionCallbacks, connectionFailedListener) {

    companion object {
        /**
         * The minimum Play services APK version, which getMinApkVersion reports to the framework.
         */
        const val MIN_APK_VERSION = 17895000
    }

    override fun getMinApkVersion(): Int = MIN_APK_VERSION
    /**
     * Advertises the full feature list so that each per-call feature in
     * RestoreCredentialClientImpl can be found.
     */
    override fun getApiFeatures(): Array<Feature> = BlockstoreFeatures.ALL_FEATURES
    override fun getServiceDescriptor(): String =
        "com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService"

    override fun getStartServiceAction(): String =
        "com.google.android.gms.auth.blockstore.restorecredential.service.START_RESTORE_CRED"
    override fun getUseDynamicLookup(): Boolean = true
    override fun usesClientTelemetry(): Boolean = true
    /**
     * Wraps the binder the framework receives on connection into the typed interface that
     * getService() later returns.
     */
    override fun createServiceInterface(binder: IBinder): RestoreCredentialService =
        RestoreCredentialService.RestoreCredentialServiceStub.asInterface(binder)
}
