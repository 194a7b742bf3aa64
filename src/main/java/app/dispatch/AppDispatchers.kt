/*
 * Runs Runnables as coroutines on one shared scope whose SupervisorJob keeps one failed task from
 * cancelling the others. commandExecutor and executeOnScope run work on the IO dispatcher, with an
 * optional delay. launchExecutor uses the Default dispatcher. executeOnSingleThread runs tasks one
 * at a time on a view of IO that is limited to parallelism 1.
 */
package app.dispatch

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AppDispatchers {
    @JvmStatic
    val scope = CoroutineScope(SupervisorJob())
    /**
     * Parallelism 1 means no two tasks posted here overlap, though successive tasks may run on
     * different IO threads.
     */
    private val singleThreadDispatcher = Dispatchers.IO.limitedParallelism(1)
    val commandExecutor = object : Executor {
        override fun execute(command: Runnable?) {
            // A null command is dropped rather than launched.
            command ?: return
            executeOnScope(command)
        }
    }

    val launchExecutor = object : Executor {
        override fun execute(command: Runnable?) {
            command ?: return
            scope.launch(Dispatchers.Default) {
                command.run()
            }
        }
    }

    /** The dispatchers that screens collect their state on (uiContext: the main thread). */
    @JvmStatic
    fun provider(): DispatcherProvider = DispatcherProvider

    @JvmStatic
    fun executeOnScope(command: Runnable, delayMs: Long = 0L) {
        scope.launch(Dispatchers.IO) {
            // A zero or negative delay skips the suspension, so the command runs as soon as the
            // coroutine starts.
            if (delayMs > 0L) {
                delay(delayMs)
            }
            command.run()
        }
    }

    @JvmStatic
    fun executeOnSingleThread(command: Runnable, delayMs: Long) {
        scope.launch(singleThreadDispatcher) {
            if (delayMs > 0L) {
                delay(delayMs)
            }
            command.run()
        }
    }
}
