/*
 * Posts runnables to ApplicationLoader's application handler, at once for a zero delay and
 * otherwise after delay milliseconds. The executor is a single-thread ExecutorService created
 * once, when the object first loads.
 */
package app.startup

import com.google.android.exoplayer2.util.Util
import java.util.concurrent.ExecutorService
import org.telegram.messenger.ApplicationLoader

object UiThreadExecutor {

    var executor: ExecutorService
        private set

    init {
        executor = Util.newSingleThreadExecutor("UiUtilsThread")
    }

    fun post(runnable: Runnable?) {
        postDelayed(runnable, 0)
    }

    fun postDelayed(runnable: Runnable?, delay: Long) {
        // A null handler or a null runnable makes the call do nothing.
        if (ApplicationLoader.applicationHandler != null && runnable != null) {
            if (delay == 0L) {
                ApplicationLoader.applicationHandler!!.post(runnable)
            } else {
                ApplicationLoader.applicationHandler!!.postDelayed(runnable, delay)
            }
        }
    }
}
