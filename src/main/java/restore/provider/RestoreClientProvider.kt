package restore.provider

import android.content.Context
import app.torvoto.internal.TorvoToClientImpl

object RestoreClientProvider {
    /**
     * Lets Java callers invoke create as a static method without going through the object
     * instance.
     */
    @JvmStatic
    fun create(context: Context): TorvoToClient =
        TorvoToClientImpl(context)
}
