/*
 * Base for repository classes that own a coroutine scope backed by a SupervisorJob, so one failing
 * child does not cancel its siblings. Uncaught errors are funneled through handleError, which
 * subclasses may override.
 */
package app.coroutine

import app.repository.BaseRepository
import app.ui.feed.checkThrowable
import com.lanmerex.TmExApp.maze.CancelWithIgnoreCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.SupervisorJob

abstract class ScopedCoroutineOwner : BaseRepository() {
    var scope: CoroutineScope = CoroutineScope(SupervisorJob())
        private set

    // Adds a handler that routes uncaught coroutine exceptions to handleError.
    fun withErrorHandler(coroutineContext: CoroutineContext): CoroutineContext {
        // Because the element uses CoroutineExceptionHandler.Key, adding it replaces any handler
        // already in the given context.
        return coroutineContext + ExceptionForwardingHandler(CoroutineExceptionHandler.Key, this)
    }

    open fun cancelScope() {
        try {
            // An IllegalStateException from cancel is handed to checkThrowable rather than thrown
            // to the caller.
            scope.cancel(CancelWithIgnoreCallback())
        } catch (e: IllegalStateException) {
            checkThrowable(e)
        }
    }

    open fun handleError(throwable: Throwable) {
        checkThrowable(throwable)
    }

    /**
     * Holds the owner so exceptions reach its overridable handleError.
     */
    private class ExceptionForwardingHandler(
        key: CoroutineExceptionHandler.Key,
        private val owner: ScopedCoroutineOwner
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            owner.handleError(exception)
        }
    }
}
