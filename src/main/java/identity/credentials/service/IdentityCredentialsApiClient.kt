package identity.credentials.service

import android.content.Context
import android.os.Looper
import app.credential.CredentialClient
import com.google.android.gms.common.api.OooO00o_2
import com.google.android.gms.common.api.OooO0Oo_2
import com.google.android.gms.common.api.internal.OooO0o_2
import com.google.android.gms.common.api.internal.OooOOOO_2
import com.google.android.gms.common.api.internal.OooOo0O_2
import com.google.android.gms.common.api.internal.OooOo0o_2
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
import common.internal.api.ClientSettings

/** Client for client <-> server credential calls */
class IdentityCredentialsApiClient(context: Context) :
  OooO0Oo_2<OooO00o_2.OooO0Oo_2.OooO0O0_2>(
    context,
    API,
    OooO00o_2.OooO0Oo_2.OooO00o,
    OooO0Oo_2.OooO00o_2.OooO0OO
  ),
  CredentialClient {
    /**
     * getCredential goes through Oooo000 while the other three calls go through Oooo0O0; keep that
     * split when adding a call. The task completes with a pending handle, not a final credential.
     */
    override fun getCredential(request: GetCredentialRequest): Task<PendingGetCredentialHandle> {
      return Oooo000(
        OooOo0O_2.OooO00o<IdentityCredentialsClient, PendingGetCredentialHandle>()
          .OooO0Oo(CredentialFeatures.GET_CREDENTIAL)
          .OooO0O0 { client: IdentityCredentialsClient, source: TaskCompletionSource<PendingGetCredentialHandle> ->
            doGetCredential(request, client, source)
          }
          .OooO0o0(32701)
          .OooO00o()
      )
    }

    /**
     * The task completes with a CreateCredentialHandle, delivered through CreateCallback's
     * onCreateCredentialHandle and not through onCreateCredential.
     */
    override fun createCredential(request: CreateCredentialRequest): Task<CreateCredentialHandle> {
      return Oooo0O0(
        OooOo0O_2.OooO00o<IdentityCredentialsClient, CreateCredentialHandle>()
          .OooO0Oo(CredentialFeatures.CREATE_CREDENTIAL)
          .OooO0O0 { client: IdentityCredentialsClient, source: TaskCompletionSource<CreateCredentialHandle> ->
            doCreateCredential(request, client, source)
          }
          .OooO0o0(32704)
          .OooO00o()
      )
    }

    override fun clearCredentialState(request: ClearCredentialStateRequest): Task<ClearCredentialStateResponse> {
      return Oooo0O0(
        OooOo0O_2.OooO00o<IdentityCredentialsClient, ClearCredentialStateResponse>()
          .OooO0Oo(CredentialFeatures.CLEAR_CREDENTIAL_STATE)
          .OooO0O0 { client: IdentityCredentialsClient, source: TaskCompletionSource<ClearCredentialStateResponse> ->
            doClearCredentialState(request, client, source)
          }
          .OooO0o0(32708)
          .OooO00o()
      )
    }

    override fun signalCredentialState(request: SignalCredentialStateRequest): Task<SignalCredentialStateResponse> {
      return Oooo0O0(
        OooOo0O_2.OooO00o<IdentityCredentialsClient, SignalCredentialStateResponse>()
          .OooO0Oo(CredentialFeatures.SIGNAL_CREDENTIAL_STATE)
          .OooO0O0 { client: IdentityCredentialsClient, source: TaskCompletionSource<SignalCredentialStateResponse> ->
            doSignalCredentialState(request, client, source)
          }
          .OooO0o0(32709)
          .OooO00o()
      )
    }

    /**
     * API is declared after CLIENT_KEY and CLIENT_BUILDER and takes them as arguments. Companion
     * initializers run in order, so moving API above them would pass nulls.
     */
    companion object {
      @JvmField
      private val CLIENT_KEY = OooO00o_2.OooO0oO<IdentityCredentialsClient>()
      @JvmField
      private val CLIENT_BUILDER: OooO00o_2.OooO00o_3<IdentityCredentialsClient, OooO00o_2.OooO0Oo_2.OooO0O0_2> =
        object :
          OooO00o_2.OooO00o_3<IdentityCredentialsClient, OooO00o_2.OooO0Oo_2.OooO0O0_2> (
          ) {
            override fun OooO0Oo(
              context: Context,
              looper: Looper,
              commonSettings: ClientSettings,
              apiOptions: OooO00o_2.OooO0Oo_2.OooO0O0_2,
              connectedListener: OooO0o_2,
              connectionFailedListener: OooOOOO_2
            ): IdentityCredentialsClient {
              // All connection arguments are handed on; apiOptions is not used, because this API
              // takes no options.
              return IdentityCredentialsClient(context, looper, commonSettings, connectedListener, connectionFailedListener)
            }
          }
      @JvmField
      private val API: OooO00o_2<OooO00o_2.OooO0Oo_2.OooO0O0_2> =
        OooO00o_2(
          "IdentityCredentials.API",
          CLIENT_BUILDER,
          CLIENT_KEY
        )

      /**
       * Each do* helper follows the same order: build a callback bound to the source, get the
       * bound service from Oooo0, then send the callback, the request and metadata built from
       * client.OooOoo(). The source is completed only through that callback, so a service reply on
       * any other method throws in AbstractIdentityCallback and the task never finishes.
       */
      private fun doCreateCredential(
        request: CreateCredentialRequest,
        client: IdentityCredentialsClient,
        source: TaskCompletionSource<CreateCredentialHandle>
      ) {
        val createCredentialCallback = CreateCallback(source)
        val service = client.Oooo0()
        service.createCredential(
          createCredentialCallback,
          request,
          ApiMetadataFactory.createApiMetadata(client.OooOoo())
        )
      }

      /**
       * The GetCallback made here answers only onPendingGetCredential.
       */
      private fun doGetCredential(
        request: GetCredentialRequest,
        client: IdentityCredentialsClient,
        source: TaskCompletionSource<PendingGetCredentialHandle>
      ) {
        val getCredentialCallback = GetCallback(source)
        val service = client.Oooo0()
        service.getCredential(
          getCredentialCallback,
          request,
          ApiMetadataFactory.createApiMetadata(client.OooOoo())
        )
      }

      /**
       * The ClearStateCallback made here answers only onClearCredentialState.
       */
      private fun doClearCredentialState(
        request: ClearCredentialStateRequest,
        client: IdentityCredentialsClient,
        source: TaskCompletionSource<ClearCredentialStateResponse>
      ) {
        val clearCredentialStateCallback = ClearStateCallback(source)
        val service = client.Oooo0()
        service.clearCredentialState(
          clearCredentialStateCallback,
          request,
          ApiMetadataFactory.createApiMetadata(client.OooOoo())
        )
      }

      /**
       * The SignalCallback made here answers only onSignalCredentialState.
       */
      private fun doSignalCredentialState(
        request: SignalCredentialStateRequest,
        client: IdentityCredentialsClient,
        source: TaskCompletionSource<SignalCredentialStateResponse>
      ) {
        val signalCredentialStateCallback = SignalCallback(source)
        val service = client.Oooo0()
        service.signalCredentialState(
          signalCredentialStateCallback,
          request,
          ApiMetadataFactory.createApiMetadata(client.OooOoo())
        )
      }
    }

    /**
     * Each callback class holds one TaskCompletionSource and passes the status, the nullable
     * result and the source to OooOo0o_2.OooO0O0. That one call is how the task gets completed;
     * none of these classes sets the result itself.
     */
    private class GetCallback internal constructor(private val source: TaskCompletionSource<PendingGetCredentialHandle>) : AbstractIdentityCallback() {
      override fun onPendingGetCredential(status: Status, handle: PendingGetCredentialHandle?) {
        OooOo0o_2.OooO0O0(status, handle, source)
      }
    }

    /**
     * Only the handle form of the create reply is accepted here.
     */
    private class CreateCallback internal constructor(private val source: TaskCompletionSource<CreateCredentialHandle>) : AbstractIdentityCallback() {
      override fun onCreateCredentialHandle(status: Status, handle: CreateCredentialHandle?) {
        OooOo0o_2.OooO0O0(status, handle, source)
      }
    }

    private class ClearStateCallback internal constructor(private val source: TaskCompletionSource<ClearCredentialStateResponse>) : AbstractIdentityCallback() {
      override fun onClearCredentialState(
        status: Status,
        response: ClearCredentialStateResponse?
      ) {
        OooOo0o_2.OooO0O0(status, response, source)
      }
    }

    private class SignalCallback internal constructor(private val source: TaskCompletionSource<SignalCredentialStateResponse>) : AbstractIdentityCallback() {
      override fun onSignalCredentialState(
        status: Status,
        response: SignalCredentialStateResponse?
      ) {
        OooOo0o_2.OooO0O0(status, response, source)
      }
    }
  }
