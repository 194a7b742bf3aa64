/*
 * Static factory that builds an IdentityCredentialsApiClient and hands it back as a
 * CredentialClient.
 */
package app.credential

import android.content.Context
import identity.credentials.service.IdentityCredentialsApiClient

abstract class RestoreClientFactory {
    companion object {
        fun create(context: Context): CredentialClient = IdentityCredentialsApiClient(context)
    }
}
