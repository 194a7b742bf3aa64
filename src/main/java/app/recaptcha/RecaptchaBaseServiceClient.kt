/*
 * Binder-level connection to the reCAPTCHA base service. GmsClient binds using the start-service
 * action and service descriptor given here, and checks the minimum APK version and the listed
 * features. It then calls createServiceInterface to wrap the binder in a RecaptchaServiceProxy,
 * which RecaptchaBaseClient's remote calls use.
 */
package app.recaptcha

import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.GmsClient
import com.google.android.gms.common.internal.ClientSettings
import app.factory.RecaptchaConstants

/**
 * The non-null asserts passed to GmsClient throw NullPointerException if the factory supplies a
 * null context, looper or client settings.
 */
class RecaptchaBaseServiceClient(
    context: Context?, looper: Looper?, clientSettings: ClientSettings?,
    connectionCallbacks: ConnectionCallbacks,
    connectionFailedListener: OnConnectionFailedListener
) : GmsClient<RecaptchaServiceProxy>(
    context!!, looper!!, 380, clientSettings!!,
    connectionCallbacks, connectionFailedListener
) {

    public override fun getMinApkVersion(): Int {
        return 17895000
    }

    public override fun getApiFeatures(): Array<Feature> {
        return RecaptchaConstants.ALL_FEATURES
    }

    public override fun usesClientTelemetry(): Boolean {
        return false
    }

    protected override fun getUseDynamicLookup(): Boolean {
        return true
    }

    protected override fun getServiceDescriptor(): String {
        return "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService"
    }

    protected override fun getStartServiceAction(): String {
        return "com.google.android.gms.recaptchabase.service.START"
    }

    public override fun createServiceInterface(iBinder: IBinder): RecaptchaServiceProxy? {
        if (iBinder == null) {
            return null
        }

        // Looks up an implementation living in this process under the same descriptor that
        // getServiceDescriptor returns.
        val iInterface: IInterface? =
            iBinder.queryLocalInterface("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService")
        // An in-process proxy is reused as is; any other binder, which is usually remote, is
        // wrapped in a new RecaptchaServiceProxy.
        return if (iInterface is RecaptchaServiceProxy)
            iInterface
        else
            RecaptchaServiceProxy(iBinder)
    }
}
