/*
 * Lets a coroutine wait for a Play services Task and get its result or its failure. A task that
 * has already finished is answered at once. Otherwise a listener on the main thread resumes the
 * suspended coroutine.
 */
package app.tasks2

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * utility function to convert a [Task] to kotlin coroutine
 */
abstract class TaskAwaiter private constructor() {
    companion object {
        /**
         * Passes no cancellation source, so cancelling the waiting coroutine does not cancel the
         * task.
         */
        @JvmStatic
        suspend fun <T> Task<T>.await() = awaitInternal<T>(null)

        @JvmStatic
        private suspend fun <T> Task<T>.awaitInternal(source: CancellationTokenSource?): T {
            // An exception takes priority over the cancelled flag, both here and in the listener.
            if (isComplete) {
                val e = exception
                if (e != null) {
                    throw e
                } else if (isCanceled) {
                    throw CancellationException("Task $this was cancelled normally.")
                } else {
                    return result
                }
            }

            return suspendCancellableCoroutine { cont ->
                addOnCompleteListener(TaskExecutors.MAIN_THREAD) { task ->
                    val ex = task.exception
                    if (ex != null) {
                        cont.resumeWithException(ex)
                    } else if (task.isCanceled) {
                        // Cancelling the continuation makes the caller throw
                        // CancellationException, as the already-complete path does.
                        cont.cancel() // Mark the continuation as cancelled.
                    } else {
                        cont.resume(task.result)
                    }
                }

                // When a source is given, cancelling the coroutine also cancels the task through
                // that source.
                source?.let { cts ->
                    cont.invokeOnCancellation { cts.cancel() }
                }
            }
        }
    }
}
