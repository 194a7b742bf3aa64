/*
 * Wraps a given coroutine context as a Closeable CoroutineScope, so closing it cancels that
 * context's Job and its children.
 */
package app.navigation

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class CoroutineScopeHolder(private val scopeContext: CoroutineContext) : Closeable,
    CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    override fun close() = coroutineContext.cancel()

}
