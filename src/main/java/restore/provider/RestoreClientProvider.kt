/*
 * Static entry point returning RestoreCredentialClientImpl as a RestoreCredentialClient.
 */
package restore.provider

import android.content.Context
import app.restorecredential.internal.RestoreCredentialClientImpl

object RestoreClientProvider {
    @JvmStatic
    fun create(context: Context): RestoreCredentialClient =
        RestoreCredentialClientImpl(context)
}
