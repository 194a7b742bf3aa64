package app.recaptcha

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings

/** Builds the reCAPTCHA service client for RecaptchaBaseClient's API. */
class ClientFactory : Api.AbstractClientBuilder<RecaptchaBaseServiceClient, Api.ApiOptions.NoOptions>() {
    override fun buildClient(
        context: Context, looper: Looper, clientSettings: ClientSettings, options: Api.ApiOptions.NoOptions,
        connectionCallbacks: ConnectionCallbacks, connectionFailedListener: OnConnectionFailedListener
    ): RecaptchaBaseServiceClient =
        RecaptchaBaseServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener)
}
