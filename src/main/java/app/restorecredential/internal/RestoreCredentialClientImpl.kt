/*
 * Implements RestoreCredentialClient on the Play services GoogleApi framework. Each public method
 * wraps its request in a TaskApiCall that is tagged with a required Blockstore feature and a
 * method key, queues it through doRead, and returns a Task at once. Once the framework has a
 * connected RestoreCredentialServiceClient, the call's lambda runs a companion helper that sends
 * the request to the bound service along with a binder callback. That callback holds the same
 * TaskCompletionSource and completes it from the Status the service reports. The companion's API
 * object ties the client key to the builder that the framework uses to create the service client.
 */
package app.restorecredential.internal

import android.content.Context
import android.os.Looper
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import app.cache.blockstore.BlockstoreFeatures
import com.google.android.gms.common.internal.ClientSettings
import restore.provider.RestoreCredentialClient

class RestoreCredentialClientImpl(context: Context) :
    GoogleApi<Api.ApiOptions.NoOptions>(
        context,
        API,
        Api.ApiOptions.NO_OPTIONS,
        GoogleApi.Settings.DEFAULT_SETTINGS
    ), RestoreCredentialClient {

    companion object {
        /**
         * Key under which the framework stores and looks up the connected
         * RestoreCredentialServiceClient for this API.
         */
        private val clientKey: Api.ClientKey<RestoreCredentialServiceClient> = Api.ClientKey()

        /**
         * The framework calls this builder when it needs a connection. It passes the looper,
         * settings and both listeners straight through and ignores apiOptions, since this API has
         * none.
         */
        private val clientBuilder =
            object : Api.AbstractClientBuilder<RestoreCredentialServiceClient, Api.ApiOptions.NoOptions>() {
                override fun buildClient(
                    context: Context,
                    looper: Looper,
                    commonSettings: ClientSettings,
                    apiOptions: Api.ApiOptions.NoOptions,
                    connectedListener: ConnectionCallbacks,
                    connectionFailedListener: OnConnectionFailedListener
                ): RestoreCredentialServiceClient = RestoreCredentialServiceClient(
                    context,
                    looper,
                    commonSettings,
                    connectedListener,
                    connectionFailedListener
                )
            }

        /**
         * Declared after clientKey and clientBuilder because companion properties initialize in
         * order, so earlier use would see null. The constructor's superclass call reads this
         * value.
         */
        private val API: Api<Api.ApiOptions.NoOptions> =
            Api(
                "RestoreCredential.API",
                clientBuilder,
                clientKey
            )

        /**
         * Hands the source to the callback, so the Task stays pending after this returns until the
         * service answers through onClearResult.
         */
        private fun doClearCredential(
            request: ClearRestoreCredentialRequest,
            client: RestoreCredentialServiceClient,
            source: TaskCompletionSource<Boolean>
        ) {
            val callback: ClearRestoreCredentialCallback =
                ClearCredentialCallback(source)
            client.getService().clear(request, callback)
        }

        /**
         * Follows the same pattern as doClearCredential: the Task finishes only when
         * onCreateResult fires on the callback.
         */
        private fun doCreateCredential(
            request: CreateRestoreCredentialRequest,
            client: RestoreCredentialServiceClient,
            source: TaskCompletionSource<CreateRestoreCredentialResponse>
        ) {
            val callback: CreateRestoreCredentialCallback =
                CreateCredentialCallback(source)
            client.getService().create(request, callback)
        }

        /**
         * Follows the same pattern; completion arrives later through onGetResult on the callback.
         */
        private fun doGetCredential(
            request: GetRestoreCredentialRequest,
            client: RestoreCredentialServiceClient,
            source: TaskCompletionSource<GetRestoreCredentialResponse>
        ) {
            val callback: GetRestoreCredentialCallback =
                GetCredentialCallback(source)
            client.getService().get(request, callback)
        }
    }

    /**
     * The returned Task yields the Boolean the service reports on success, or fails with an
     * ApiException built from a non-success Status.
     */
    override fun clearRestoreCredential(request: ClearRestoreCredentialRequest): Task<Boolean> {
        return doRead(
            TaskApiCall.builder<RestoreCredentialServiceClient, Boolean>()
                .setFeatures(BlockstoreFeatures.AUTH_CLEAR_RESTORE_CREDENTIAL)
                .run({
                        // Receives the connected client and this call's completion source. It only
                        // sends the request, and the callback supplies the result.
                        client: RestoreCredentialServiceClient,
                        source: TaskCompletionSource<Boolean> ->
                    doClearCredential(
                        request,
                        client,
                        source
                    )
                })
                .setMethodKey(1694)
                .build()
        )
    }

    /**
     * Resolves to the service's GetRestoreCredentialResponse, or fails with an ApiException when
     * the Status is not a success.
     */
    override fun getRestoreCredential(request: GetRestoreCredentialRequest): Task<GetRestoreCredentialResponse> {
        return doRead(
            TaskApiCall.builder<RestoreCredentialServiceClient, GetRestoreCredentialResponse>()
                .setFeatures(BlockstoreFeatures.AUTH_GET_RESTORE_CREDENTIAL)
                .run({
                        client: RestoreCredentialServiceClient,
                        source: TaskCompletionSource<GetRestoreCredentialResponse> ->
                    doGetCredential(
                        request,
                        client,
                        source
                    )
                })
                .setMethodKey(1695)
                .build()
        )
    }

    /**
     * Resolves to the CreateRestoreCredentialResponse from the service, or to an ApiException on a
     * failed Status. It is queued through doRead, like the other two calls.
     */
    override fun createRestoreCredential(request: CreateRestoreCredentialRequest): Task<CreateRestoreCredentialResponse> {
        return doRead(
            TaskApiCall.builder<RestoreCredentialServiceClient, CreateRestoreCredentialResponse>()
                .setFeatures(BlockstoreFeatures.AUTH_CREATE_RESTORE_CREDENTIAL)
                .run({
                        client: RestoreCredentialServiceClient,
                        source: TaskCompletionSource<CreateRestoreCredentialResponse> ->
                    doCreateCredential(
                        request,
                        client,
                        source
                    )
                })
                .setMethodKey(1693)
                .build()
        )
    }

    /**
     * setResultOrApiException sets the Boolean on the source when status is a success, and
     * otherwise sets an ApiException that wraps status.
     */
    class ClearCredentialCallback(private val source: TaskCompletionSource<Boolean>) :
        ClearRestoreCredentialCallback.ClearRestoreCredentialCallbackStub() {
        override fun onClearResult(status: Status, result: Boolean) {
            TaskUtil.setResultOrApiException(status, result, source)
        }
    }

    class CreateCredentialCallback(private val source: TaskCompletionSource<CreateRestoreCredentialResponse>) :
        CreateRestoreCredentialCallback.CreateRestoreCredentialCallbackStub() {
        /**
         * The response is nullable, so on a success Status a null response is passed on unchanged
         * as the Task result.
         */
        override fun onCreateResult(
            status: Status,
            createRestoreCredentialResponse: CreateRestoreCredentialResponse?
        ) {
            TaskUtil.setResultOrApiException(status, createRestoreCredentialResponse, source)
        }
    }

    class GetCredentialCallback(private val source: TaskCompletionSource<GetRestoreCredentialResponse>) :
        GetRestoreCredentialCallback.GetRestoreCredentialCallbackStub() {
        /**
         * As in the create callback, a success Status with a null response completes the Task with
         * null rather than failing.
         */
        override fun onGetResult(
            status: Status,
            getRestoreCredentialResponse: GetRestoreCredentialResponse?
        ) {
            TaskUtil.setResultOrApiException(status, getRestoreCredentialResponse, source)
        }
    }
}
