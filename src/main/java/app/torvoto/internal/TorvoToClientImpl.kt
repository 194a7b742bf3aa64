package app.torvoto.internal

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
import restore.provider.TorvoToClient

/**
 * Each public method queues a TaskApiCall and returns a Task that completes when the matching
 * binder callback fires.
 */
class TorvoToClientImpl(context: Context) :
    GoogleApi<Api.ApiOptions.NoOptions>(
        context,
        API,
        Api.ApiOptions.NO_OPTIONS,
        GoogleApi.Settings.DEFAULT_SETTINGS
    ), TorvoToClient {

    companion object {
        /**
         * Keys this API's connected client inside GoogleApi, so calls made through API receive a
         * TorvoToServiceClient.
         */
        private val clientKey: Api.ClientKey<TorvoToServiceClient> = Api.ClientKey()

        /**
         * Builds a TorvoToServiceClient on the looper and settings GoogleApi supplies;
         * the options carry nothing.
         */
        private val clientBuilder =
            object : Api.AbstractClientBuilder<TorvoToServiceClient, Api.ApiOptions.NoOptions>() {
                override fun buildClient(
                    context: Context,
                    looper: Looper,
                    commonSettings: ClientSettings,
                    apiOptions: Api.ApiOptions.NoOptions,
                    connectedListener: ConnectionCallbacks,
                    connectionFailedListener: OnConnectionFailedListener
                ): TorvoToServiceClient = TorvoToServiceClient(
                    context,
                    looper,
                    commonSettings,
                    connectedListener,
                    connectionFailedListener
                )
            }

        private val API: Api<Api.ApiOptions.NoOptions> =
            Api(
                "TorvoTo.API",
                clientBuilder,
                clientKey
            )

        /**
         * Sends the clear request over the binder; the result arrives later through
         * ClearCredentialCallback, not as a return value.
         */
        private fun doClearCredential(
            request: ClearRestoreCredentialRequest,
            client: TorvoToServiceClient,
            source: TaskCompletionSource<Boolean>
        ) {
            val callback: ClearTorvoToCallback =
                ClearCredentialCallback(source)
            // getService() needs a connected client; the TaskApiCall run block is only invoked
            // once the connection is up.
            client.getService().clear(request, callback)
        }

        private fun doCreateCredential(
            request: CreateRestoreCredentialRequest,
            client: TorvoToServiceClient,
            source: TaskCompletionSource<CreateRestoreCredentialResponse>
        ) {
            val callback: CreateTorvoToCallback =
                CreateCredentialCallback(source)
            client.getService().create(request, callback)
        }

        private fun doGetCredential(
            request: GetRestoreCredentialRequest,
            client: TorvoToServiceClient,
            source: TaskCompletionSource<GetRestoreCredentialResponse>
        ) {
            val callback: GetTorvoToCallback =
                GetCredentialCallback(source)
            client.getService().get(request, callback)
        }
    }

    override fun clearTorvoTo(request: ClearRestoreCredentialRequest): Task<Boolean> {
        // setFeatures makes the call fail before reaching the service when the service lacks the
        // clear feature.
        return doRead(
            TaskApiCall.builder<TorvoToServiceClient, Boolean>()
                .setFeatures(BlockstoreFeatures.AUTH_CLEAR_RESTORE_CREDENTIAL)
                .run({
                        client: TorvoToServiceClient,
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

    override fun getTorvoTo(request: GetRestoreCredentialRequest): Task<GetRestoreCredentialResponse> {
        return doRead(
            TaskApiCall.builder<TorvoToServiceClient, GetRestoreCredentialResponse>()
                .setFeatures(BlockstoreFeatures.AUTH_GET_RESTORE_CREDENTIAL)
                .run({
                        client: TorvoToServiceClient,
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

    override fun createTorvoTo(request: CreateRestoreCredentialRequest): Task<CreateRestoreCredentialResponse> {
        // Create goes through doRead as well, so all three operations share the same dispatch
        // path.
        return doRead(
            TaskApiCall.builder<TorvoToServiceClient, CreateRestoreCredentialResponse>()
                .setFeatures(BlockstoreFeatures.AUTH_CREATE_RESTORE_CREDENTIAL)
                .run({
                        client: TorvoToServiceClient,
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
     * Completes the task exactly once from the service's reply; the Boolean result is passed
     * through with the status.
     */
    class ClearCredentialCallback(private val source: TaskCompletionSource<Boolean>) :
        ClearTorvoToCallback.ClearTorvoToCallbackStub() {
        override fun onClearResult(status: Status, result: Boolean) {
            // Hands status, result and source to a shared helper that settles the task from the
            // status, the same way in all three callbacks.
            TaskUtil.setResultOrApiException(status, result, source)
        }
    }

    class CreateCredentialCallback(private val source: TaskCompletionSource<CreateRestoreCredentialResponse>) :
        CreateTorvoToCallback.CreateTorvoToCallbackStub() {
        override fun onCreateResult(
            status: Status,
            createTorvoToResponse: CreateRestoreCredentialResponse?
        ) {
            TaskUtil.setResultOrApiException(status, createTorvoToResponse, source)
        }
    }

    /**
     * The response object is passed on as received and is not checked or copied here.
     */
    class GetCredentialCallback(private val source: TaskCompletionSource<GetRestoreCredentialResponse>) :
        GetTorvoToCallback.GetTorvoToCallbackStub() {
        override fun onGetResult(
            status: Status,
            getTorvoToResponse: GetRestoreCredentialResponse?
        ) {
            TaskUtil.setResultOrApiException(status, getTorvoToResponse, source)
        }
    }
}
