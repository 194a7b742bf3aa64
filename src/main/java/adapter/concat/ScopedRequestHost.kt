/*
 * Base for classes that run background work in a private coroutine scope. launch runs work on
 * Dispatchers.IO with an ErrorHandler that routes uncaught exceptions to logError. Optional
 * listeners get onStart on a start context before the body, and onError and onEnd later on the UI
 * thread. cancelAll and cancelJob cancel with CancelWithIgnoreCallback, which stops onEnd from
 * being called. getCachedValue builds its value lazily through createValue.
 */
package adapter.concat

import app.dialog.sync.IssueManager
import app.repository.BaseRepository
import com.lanmerex.TmExApp.maze.CancelWithIgnoreCallback
import com.lanmerex.widget.ErrorListener
import com.lanmerex.widget.LifecycleListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLog

/**
 * 带作用域的请求基类。
 */
abstract class ScopedRequestHost : BaseRepository() {
    /**
     * With a SupervisorJob, a failing child cancels neither the scope nor its sibling jobs.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())
    /**
     * Registered under CoroutineExceptionHandler.Key, so coroutines started with this context
     * report uncaught exceptions to logError.
     */
    private val context = Dispatchers.IO + ErrorHandler(CoroutineExceptionHandler.Key, this)
    private var cachedValue: Any? = null

    abstract fun createValue(): Any?

    @Suppress("UNCHECKED_CAST")
    fun <T> getCachedValue(): T? {
        // A non-null result is kept and reused. A null result is not stored, so createValue runs
        // again on every call. The cast is unchecked, so a wrong T only fails where the result is
        // used.
        return (cachedValue ?: createValue().also { cachedValue = it }) as T?
    }

    // Cancels the scope's children while leaving the scope usable for later launches.
    open fun cancelAll() {
        // The cause is a CancelWithIgnoreCallback, so finishWithError skips onEnd for every
        // cancelled child.
        scope.coroutineContext.cancelChildren(CancelWithIgnoreCallback())
    }

    fun cancelJob(job: Job) {
        job.cancel(CancelWithIgnoreCallback())
    }

    fun launch(
        onStart: LifecycleListener?,
        onError: ErrorListener?,
        call: suspend CoroutineScope.() -> Unit
    ): Job {
        return launchDefault(context, onStart, onError, call)
    }

    fun launchIn(
        context: CoroutineContext,
        contextOfStart: CoroutineContext,
        onStart: LifecycleListener?,
        onError: ErrorListener?,
        call: suspend CoroutineScope.() -> Unit
    ): Job {
        val job = scope.launch(context) {
            // onStart runs on contextOfStart before the body. An exception thrown there fails the
            // job in the same way as one from call.
            withContext(contextOfStart) { onStart?.onStart() }
            call()
        }
        // Without listeners there is nothing to notify, so no completion handler is registered.
        if (onStart != null || onError != null) {
            job.invokeOnCompletion { handleFailure(onError, onStart, it) }
        }
        return job
    }

    fun launchDefault(
        context: CoroutineContext,
        onStart: LifecycleListener?,
        onError: ErrorListener?,
        call: suspend CoroutineScope.() -> Unit
    ): Job {
        return launchIn(context, IssueManager.options.main, onStart, onError, call)
    }

    open fun logError(throwable: Throwable) {
        FileLog.e(throwable)
    }

    class ErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val host: ScopedRequestHost
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Called for exceptions that escape a job, since the job is launched directly in the
         * scope.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            host.logError(exception)
        }
    }

    companion object {
        private fun handleFailure(
            onError: ErrorListener?,
            onStart: LifecycleListener?,
            failure: Throwable?
        ) {
            // Completion handlers may run on any thread, so the listeners are always called on the
            // UI thread.
            AndroidUtilities.runOnUIThread {
                finishWithError(failure, onError, onStart)
            }
        }

        private fun finishWithError(
            failure: Throwable?,
            onError: ErrorListener?,
            onStart: LifecycleListener?
        ) {
            // For example, a normal finish calls only onEnd, an ordinary exception calls onError
            // and then onEnd, a CancelWithIgnoreCallback cancellation calls neither, and any other
            // cancellation calls only onEnd.
            val ignoreError = when {
                failure == null -> false
                failure is CancellationException -> failure is CancelWithIgnoreCallback
                else -> {
                    onError?.onError(failure)
                    false
                }
            }
            if (!ignoreError) {
                onStart?.onEnd()
            }
        }
    }
}
