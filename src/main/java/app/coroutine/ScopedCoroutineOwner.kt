package app.coroutine

import app.repository.BaseRepository
import app.ui.feed.checkThrowable
import com.lanmerex.TmExApp.maze.CancelWithIgnoreCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import o0Oo0OOo.OooO0O0

abstract class ScopedCoroutineOwner : BaseRepository() {
    var scope: CoroutineScope = CoroutineScope(OooO0O0())
        private set

    // Adds a handler that routes uncaught coroutine exceptions to handleError.
    fun withErrorHandler(coroutineContext: CoroutineContext): CoroutineContext {
        // The handler keeps the CoroutineExceptionHandler key, so it replaces any handler already
        // in the context.
        return coroutineContext + ExceptionForwardingHandler(CoroutineExceptionHandler.Key, this)
    }

    open fun cancelScope() {
        try {
            // Cancelling with CancelWithIgnoreCallback lets consumers tell this cancellation apart
            // from others.
            scope.cancel(CancelWithIgnoreCallback())
        } catch (e: IllegalStateException) {
            e.checkThrowable()
        }
    }

    /**
     * Subclasses may override this; by default uncaught coroutine errors go to checkThrowable.
     */
    open fun handleError(throwable: Throwable) {
        throwable.checkThrowable()
    }

    private class ExceptionForwardingHandler(
        key: CoroutineExceptionHandler.Key,
        private val owner: ScopedCoroutineOwner
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            owner.handleError(exception)
        }
    }
}
