/*
 * Loads explore data on a background coroutine and posts each result to exploreData on the UI
 * thread. startLoad reads from the ExploreLoader.loading() loader at most once, and only while
 * exploreData is empty. It then fetches from ExploreLoader.empty() and passes that result to the
 * first loader's refreshExplore. The job's completion handler, posted to the UI thread, clears job
 * and state so a later startLoad can launch again.
 */
package app.callback

import androidx.lifecycle.MutableLiveData
import app.explore.api2.ExploreLoader
import com.lanmerex.explore.bean.Explore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities

class ExploreViewModel : BaseCallback() {
    val exploreData = MutableLiveData<Explore>()

    private val loadingState by lazy { createLoadingState() }
    private val emptyState by lazy { createEmptyState() }
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    private var job: Job? = null
    private var listener: LoadCallback? = null
    /**
     * Holds a State constant: LOADING when a load starts, LOADED when the first loader's result is
     * posted, and IDLE again once the job completes.
     */
    private var state = State.IDLE
    private var started = false
    /**
     * Ensures the first loader is read at most once per instance; it is volatile because an IO
     * thread writes it.
     */
    @Volatile
    private var enabled = true

    fun setListener(value: LoadCallback?) {
        listener = value
    }

    fun getListener(): LoadCallback? = listener

    fun isStarted(): Boolean = started

    fun isRunning(): Boolean = job != null

    fun isLoaded(): Boolean = state == State.LOADED

    fun cancelLoad() {
        job?.cancel()
    }

    fun startLoad() {
        // A running job blocks a second launch; only the completion handler clears job.
        if (isRunning()) {
            return
        }
        started = true
        val current = exploreData.value
        job = scope.launch(
            Dispatchers.IO.plus(ExploreExceptionHandler(CoroutineExceptionHandler.Key))
        ) {
            // The stored copy is shown once, then a fresh copy is fetched and stored
            var value: Explore? = null
            if (current == null && enabled) {
                enabled = false
                value = loadingState.loadFeed()
            }
            if (value != null) {
                AndroidUtilities.runOnUIThread {
                    state = State.LOADED
                    exploreData.value = value
                }
            }
            val loaded = emptyState.loadFeed()
            if (loaded == null) {
                return@launch
            }
            value = loaded
            // A separate scope keeps this write outside job, so it neither delays job's completion
            // nor is cancelled by cancelLoad.
            CoroutineScope(Dispatchers.IO).launch {
                loadingState.refreshExplore(loaded)
            }
            AndroidUtilities.runOnUIThread {
                exploreData.value = value
            }
        }
        job?.invokeOnCompletion(
            handler = ::handleError
        )
        state = State.LOADING
        listener?.onStart()
    }

    private fun onLoadFailed(error: Throwable?) {
        state = State.IDLE
        job = null
        // Cancellation from cancelLoad is not reported to the listener.
        if (error !is CancellationException) {
            listener?.onError(error)
        }
    }

    private fun handleError(error: Throwable?) {
        AndroidUtilities.runOnUIThread {
            onLoadFailed(error)
        }
    }

    private fun createLoadingState() = ExploreLoader.loading()

    private fun createEmptyState() = ExploreLoader.empty()

    private object State {
        const val IDLE = 0
        const val LOADING = 1
        const val LOADED = 2
    }

}
