/*
 * Exposes the reCAPTCHA base service's init and execute operations as Play Services Tasks. Each
 * operation builds a TaskApiCall whose RemoteCall runs once GoogleApi has a connected
 * RecaptchaBaseServiceClient. That call passes the request, plus a callback wrapping the call's
 * TaskCompletionSource, to the service proxy, and the service reply then completes the Task
 * returned here.
 */
package app.recaptcha

import android.content.Context
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.recaptchabase.ExecuteRequest
import com.google.android.gms.recaptchabase.ExecuteResult
import com.google.android.gms.recaptchabase.InitRequest
import com.google.android.gms.recaptchabase.InitResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import app.factory.RecaptchaConstants
import app.factory.Store

class RecaptchaBaseClient(
    context: Context
) : GoogleApi<Api.ApiOptions.NoOptions>(
    context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS
), Store {

    override fun init(initRequest: InitRequest): Task<*> {
        // The call runs only if the connected service advertises this feature.
        val builder = TaskApiCall.builder<RecaptchaBaseServiceClient, InitResult>().setFeatures(RecaptchaConstants.INIT_METHOD)
            .run(RemoteCall { client: RecaptchaBaseServiceClient, taskSource: TaskCompletionSource<InitResult> ->
                client.service.init(InitCallback(taskSource), initRequest)
            })
        // doRead queues the call on this GoogleApi's connection and returns the Task that the
        // callback will later complete.
        val task = doRead(builder.setMethodKey(34001).build())
        return task
    }

    override fun execute(executeRequest: ExecuteRequest): Task<*> {
        val builder = TaskApiCall.builder<RecaptchaBaseServiceClient, ExecuteResult>().setFeatures(RecaptchaConstants.EXECUTE_METHOD)
            .run(RemoteCall { client: RecaptchaBaseServiceClient, taskSource: TaskCompletionSource<ExecuteResult> ->
                client.service.execute(ExecuteCallback(taskSource), executeRequest)
            })
        val task = doRead(builder.setMethodKey(34002).build())
        return task
    }

    companion object {
        private val clientFactory = ClientFactory();
        private val clientKey = Api.ClientKey<RecaptchaBaseServiceClient>()

        /**
         * Built from the factory and key, this descriptor tells GoogleApi how to create the
         * RecaptchaBaseServiceClient connection.
         */
        private val API = Api("RecaptchaBase.API", clientFactory, clientKey)
    }
}
