/*
 * Exposes four credential operations as Play services Tasks by wrapping each request in a
 * TaskApiCall and running it on an IdentityCredentialsClient. GoogleApi connects that client
 * through the companion's API, CLIENT_BUILDER and CLIENT_KEY. Once connected, each call's run
 * lambda passes the client and a fresh TaskCompletionSource to a do* helper, which sends the
 * request to the bound service with a single-purpose callback. The service's reply reaches that
 * callback, which settles the source and therefore the Task already returned to the caller. The
 * four public methods share this path and differ only in request type, feature, method key and
 * read or write dispatch.
 */
package identity.credentials.service

import android.content.Context
import android.os.Looper
import app.credential.CredentialClient
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse
import com.google.android.gms.identitycredentials.CreateCredentialHandle
import com.google.android.gms.identitycredentials.CreateCredentialRequest
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import credentials.ipc.ApiMetadataFactory
import credentials.ipc.CredentialFeatures
import com.google.android.gms.common.internal.ClientSettings

/** Client for client <-> server credential calls */
class IdentityCredentialsApiClient(context: Context) :
  GoogleApi<Api.ApiOptions.NoOptions>(
    context,
    API,
    Api.ApiOptions.NO_OPTIONS,
    GoogleApi.Settings.DEFAULT_SETTINGS
  ),
  CredentialClient {
    /**
     * getCredential goes through doRead while the other three calls go through doWrite; keep that
     * split when adding a call. The task completes with a pending handle, not a final credential.
     */
    override fun getCredential(request: GetCredentialRequest): Task<PendingGetCredentialHandle> {
      // setFeatures names the CredentialFeatures entry this call depends on, and setMethodKey
      // attaches a fixed number to the call; the other three calls each use a different key.
      return doRead(
        TaskApiCall.builder<IdentityCredentialsClient, PendingGetCredentialHandle>()
          .setFeatures(CredentialFeatures.GET_CREDENTIAL)
          .run { client: IdentityCredentialsClient, source: TaskCompletionSource<PendingGetCredentialHandle> ->
            doGetCredential(request, client, source)
          }
          .setMethodKey(32701)
          .build()
      )
    }

    override fun createCredential(request: CreateCredentialRequest): Task<CreateCredentialHandle> {
      // Same builder shape as getCredential, but sent through doWrite; the Task completes only
      // when the service answers through onCreateCredentialHandle.
      return doWrite(
        TaskApiCall.builder<IdentityCredentialsClient, CreateCredentialHandle>()
          .setFeatures(CredentialFeatures.CREATE_CREDENTIAL)
          .run { client: IdentityCredentialsClient, source: TaskCompletionSource<CreateCredentialHandle> ->
            doCreateCredential(request, client, source)
          }
          .setMethodKey(32704)
          .build()
      )
    }

    override fun clearCredentialState(request: ClearCredentialStateRequest): Task<ClearCredentialStateResponse> {
      // The Task's value is the service's ClearCredentialStateResponse itself, not a handle,
      // delivered only through onClearCredentialState.
      return doWrite(
        TaskApiCall.builder<IdentityCredentialsClient, ClearCredentialStateResponse>()
          .setFeatures(CredentialFeatures.CLEAR_CREDENTIAL_STATE)
          .run { client: IdentityCredentialsClient, source: TaskCompletionSource<ClearCredentialStateResponse> ->
            doClearCredentialState(request, client, source)
          }
          .setMethodKey(32708)
          .build()
      )
    }

    override fun signalCredentialState(request: SignalCredentialStateRequest): Task<SignalCredentialStateResponse> {
      // Completes with the SignalCredentialStateResponse passed to onSignalCredentialState; a
      // reply through any other callback method throws instead.
      return doWrite(
        TaskApiCall.builder<IdentityCredentialsClient, SignalCredentialStateResponse>()
          .setFeatures(CredentialFeatures.SIGNAL_CREDENTIAL_STATE)
          .run { client: IdentityCredentialsClient, source: TaskCompletionSource<SignalCredentialStateResponse> ->
            doSignalCredentialState(request, client, source)
          }
          .setMethodKey(32709)
          .build()
      )
    }

    companion object {
      /**
       * Key shared by API and its client builder, through which GoogleApi finds the
       * IdentityCredentialsClient it built for this Api.
       */
      private val CLIENT_KEY = Api.ClientKey<IdentityCredentialsClient>()
      /**
       * Factory GoogleApi invokes when it needs a connection; apiOptions is NoOptions and is not
       * forwarded, so each client receives only the context, looper, settings and the two
       * listeners.
       */
      private val CLIENT_BUILDER: Api.AbstractClientBuilder<IdentityCredentialsClient, Api.ApiOptions.NoOptions> =
        object :
          Api.AbstractClientBuilder<IdentityCredentialsClient, Api.ApiOptions.NoOptions> (
          ) {
            override fun buildClient(
              context: Context,
              looper: Looper,
              commonSettings: ClientSettings,
              apiOptions: Api.ApiOptions.NoOptions,
              connectedListener: ConnectionCallbacks,
              connectionFailedListener: OnConnectionFailedListener
            ): IdentityCredentialsClient {
              return IdentityCredentialsClient(context, looper, commonSettings, connectedListener, connectionFailedListener)
            }
          }
      /**
       * The Api handed to the GoogleApi constructor; the name string only labels it, while
       * CLIENT_BUILDER and CLIENT_KEY decide how the client is made and looked up.
       */
      private val API: Api<Api.ApiOptions.NoOptions> =
        Api(
          "IdentityCredentials.API",
          CLIENT_BUILDER,
          CLIENT_KEY
        )

      /**
       * Each do* helper follows the same order: build a callback bound to the source, get the
       * bound service from client.service, then send the callback, the request and metadata built from
       * client.context. The source is completed only through that callback, so a service reply on
       * any other method throws in AbstractIdentityCallback and the task never finishes.
       */
      private fun doCreateCredential(
        request: CreateCredentialRequest,
        client: IdentityCredentialsClient,
        source: TaskCompletionSource<CreateCredentialHandle>
      ) {
        // A new callback for each call, so a reply can complete only the source belonging to the
        // request that created it.
        val createCredentialCallback = CreateCallback(source)
        // Read inside run, which TaskApiCall executes with the connected client, rather than being
        // captured when the Task is created.
        val service = client.service
        // The metadata is rebuilt from client.context on every call and not cached between
        // requests.
        service.createCredential(
          createCredentialCallback,
          request,
          ApiMetadataFactory.createApiMetadata(client.context)
        )
      }

      private fun doGetCredential(
        request: GetCredentialRequest,
        client: IdentityCredentialsClient,
        source: TaskCompletionSource<PendingGetCredentialHandle>
      ) {
        // GetCallback finishes the source with a pending handle, so a successful Task still leaves
        // the credential to be obtained through that handle.
        val getCredentialCallback = GetCallback(source)
        val service = client.service
        service.getCredential(
          getCredentialCallback,
          request,
          ApiMetadataFactory.createApiMetadata(client.context)
        )
      }

      private fun doClearCredentialState(
        request: ClearCredentialStateRequest,
        client: IdentityCredentialsClient,
        source: TaskCompletionSource<ClearCredentialStateResponse>
      ) {
        // ClearStateCallback binds this source, and only its onClearCredentialState override can
        // settle it.
        val clearCredentialStateCallback = ClearStateCallback(source)
        val service = client.service
        service.clearCredentialState(
          clearCredentialStateCallback,
          request,
          ApiMetadataFactory.createApiMetadata(client.context)
        )
      }

      private fun doSignalCredentialState(
        request: SignalCredentialStateRequest,
        client: IdentityCredentialsClient,
        source: TaskCompletionSource<SignalCredentialStateResponse>
      ) {
        // SignalCallback binds this source, and only its onSignalCredentialState override can
        // settle it.
        val signalCredentialStateCallback = SignalCallback(source)
        val service = client.service
        service.signalCredentialState(
          signalCredentialStateCallback,
          request,
          ApiMetadataFactory.createApiMetadata(client.context)
        )
      }
    }

    /**
     * Each callback class holds one TaskCompletionSource and passes the status, the nullable
     * result and the source to TaskUtil.setResultOrApiException. That one call is how the task gets completed;
     * none of these classes sets the result itself.
     */
    private class GetCallback internal constructor(private val source: TaskCompletionSource<PendingGetCredentialHandle>) : AbstractIdentityCallback() {
      override fun onPendingGetCredential(status: Status, handle: PendingGetCredentialHandle?) {
        // setResultOrApiException completes the source with handle when status is successful, and
        // otherwise with an ApiException built from status.
        TaskUtil.setResultOrApiException(status, handle, source)
      }
    }

    private class CreateCallback internal constructor(private val source: TaskCompletionSource<CreateCredentialHandle>) : AbstractIdentityCallback() {
      override fun onCreateCredentialHandle(status: Status, handle: CreateCredentialHandle?) {
        // The same completion path as GetCallback, applied to the create handle.
        TaskUtil.setResultOrApiException(status, handle, source)
      }
    }

    private class ClearStateCallback internal constructor(private val source: TaskCompletionSource<ClearCredentialStateResponse>) : AbstractIdentityCallback() {
      override fun onClearCredentialState(
        status: Status,
        response: ClearCredentialStateResponse?
      ) {
        // A failed status turns into an ApiException on the clear-state Task, and the response is
        // not used in that case.
        TaskUtil.setResultOrApiException(status, response, source)
      }
    }

    private class SignalCallback internal constructor(private val source: TaskCompletionSource<SignalCredentialStateResponse>) : AbstractIdentityCallback() {
      override fun onSignalCredentialState(
        status: Status,
        response: SignalCredentialStateResponse?
      ) {
        // A failed status turns into an ApiException on the signal Task, and the response is not
        // used in that case.
        TaskUtil.setResultOrApiException(status, response, source)
      }
    }
  }
