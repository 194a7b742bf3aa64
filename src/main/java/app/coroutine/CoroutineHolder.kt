package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** A scoped owner whose jobs run on the IO dispatcher with its error handler, and that makes the app server's APIs. */
abstract class CoroutineHolder : ScopedCoroutineOwner() {
    val coroutineScope: CoroutineScope
        get() = scope

    val launchContext: CoroutineContext
        get() = withErrorHandler(Dispatchers.IO)

    fun <T> createApi(serviceClass: Class<T>): T = getService(serviceClass)
}
