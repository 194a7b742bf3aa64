/*
 * Works out, for one conversation, whether a watch-video resource is present by running batches of
 * messages through the classifier, and publishes each resulting State to the listener. The
 * eligible and enabled flags gate all work, and once the store holds a state other than UNKNOWN,
 * loading stops and that state is shown. Latest batches handed in by the caller are classified at
 * once; if more history is needed, the listener is asked to supply older messages. Isolated
 * batches instead start a coroutine that fetches up to HISTORY_LIMIT messages itself. A generation
 * counter, together with the job's identity, lets a cancelled or superseded fetch throw away its
 * result.
 */
package app.hashtags

import app.dispatch.DispatcherSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.telegram.messenger.MessageObject

internal class HistoryController(
    private val conversationId: Long,
    private val title: String,
    private val stateStore: WatchVideoResourceStore,
    private val detector: WatchVideoPageClassifier,
    private val historyDataSource: PageFetcher,
    private val listener: HistoryListener,
    dispatchers: DispatcherSet
) {
    interface HistoryListener {
        fun onStateChanged(state: State)
        fun onOlderHistoryRequired()
    }

    data class State(
        val eligible: Boolean,
        val enabled: Boolean,
        val resourceState: WatchVideoResourceState,
        val entryVisible: Boolean,
        val waitingForOlderHistory: Boolean,
        val loadingIsolatedHistory: Boolean
    )

    companion object {
        private const val HISTORY_LIMIT = 20
    }

    /**
     * Starts with everything false and UNKNOWN. Apart from the direct flag writes in the setters,
     * it changes only through emitState, which keeps entryVisible consistent with the other
     * fields.
     */
    var state = State(false, false, WatchVideoResourceState.UNKNOWN, false, false, false)
        private set

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.mainImmediate)
    private var closed = false
    private var loadMode: LoadMode? = null
    private var requestJob: Job? = null

    // Incremented whenever a request is cancelled or started, so stale results are ignored.
    private var generation = 0L

    private enum class LoadMode {
        LATEST, ISOLATED
    }

    fun close() {
        if (closed) return
        closed = true
        cancelRequest()
        loadMode = null
        scope.cancel()
    }

    fun setEligible(eligible: Boolean) {
        if (closed || state.eligible == eligible) return
        // The flag is written directly first, so that canLoadHistory and emitState's normalization
        // in the call below already see the new value.
        state = state.copy(eligible = eligible)
        if (eligible && state.enabled) {
            updateState(false)
        } else {
            resetState(false)
        }
    }

    fun setEnabled(enabled: Boolean) {
        if (closed || state.enabled == enabled) return
        state = state.copy(enabled = enabled)
        if (state.eligible && enabled) {
            updateState(false)
        } else {
            resetState(false)
        }
    }

    /**
     * Both flags are applied together and force is true, so the listener gets the resulting state
     * even when nothing in it changed.
     */
    fun updateEligibility(eligible: Boolean, enabled: Boolean) {
        if (closed) return
        state = state.copy(eligible = eligible, enabled = enabled)
        if (eligible && enabled) {
            updateState(true)
        } else {
            resetState(true)
        }
    }

    fun onNewestMessages(messagesNewestFirst: List<MessageObject>, isLatest: Boolean, allowLoadMore: Boolean) {
        // Batches are ignored while a fetch is still pending, or once the resource state is known.
        if (!canLoadHistory() || requestJob != null) {
            return
        }

        if (isLatest) {
            loadMode = LoadMode.LATEST

            if (state.waitingForOlderHistory) {
                emitState(state.copy(waitingForOlderHistory = false), false)
            }

            handleLoadedMessages(messagesNewestFirst, allowLoadMore)
            return
        }

        // Non-latest batches are not classified; they only start an independent fetch of recent
        // history from the data source.
        loadMode = LoadMode.ISOLATED

        if (state.waitingForOlderHistory) {
            emitState(state.copy(waitingForOlderHistory = false), false)
        }

        startLoadingOlderHistory()
    }

    fun reloadLatest() {
        // Only clears the waiting flag, and only in LATEST mode while a request for older history
        // is outstanding.
        if (!canLoadHistory() || loadMode != LoadMode.LATEST || !state.waitingForOlderHistory) {
            return
        }

        emitState(state.copy(waitingForOlderHistory = false), false)
    }

    private fun updateState(force: Boolean) {
        val resourceState = stateStore.state

        // A known stored state ends detection, so any pending fetch is cancelled. The waiting and
        // loading flags are kept only while the state is still UNKNOWN.
        if (resourceState != WatchVideoResourceState.UNKNOWN) {
            cancelRequest()
            loadMode = null
        }

        val currentState = state
        emitState(currentState.copy(
            resourceState = resourceState,
            entryVisible = resourceState == WatchVideoResourceState.RESOURCE,
            waitingForOlderHistory = if (resourceState == WatchVideoResourceState.UNKNOWN) currentState.waitingForOlderHistory else false,
            loadingIsolatedHistory = if (resourceState == WatchVideoResourceState.UNKNOWN) state.loadingIsolatedHistory else false
        ), force)
    }

    private fun resetState(force: Boolean) {
        cancelRequest()
        loadMode = null
        emitState(state.copy(
            entryVisible = false,
            waitingForOlderHistory = false,
            loadingIsolatedHistory = false
        ), force)
    }

    private fun handleLoadedMessages(messages: List<MessageObject>, allowImmediateLoadMore: Boolean) {
        val result = detector.classify(title, messages, allowImmediateLoadMore)

        if (result.shouldLoadMoreHistory) {
            loadOlderHistoryIfNeeded()
        } else {
            setResourceState(result.terminalState)
        }
    }

    private fun canLoadHistory(): Boolean {
        return !closed && state.eligible && state.enabled && state.resourceState == WatchVideoResourceState.UNKNOWN
    }

    private fun loadOlderHistoryIfNeeded() {
        if (!canLoadHistory() || state.waitingForOlderHistory) {
            return
        }

        emitState(state.copy(waitingForOlderHistory = true, loadingIsolatedHistory = false), false)
        // onStateChanged runs synchronously inside emitState and may call back into this
        // controller, for example to close or reset it. The flag is therefore checked again before
        // asking for older history.
        if (!closed && state.waitingForOlderHistory) {
            listener.onOlderHistoryRequired()
        }
    }

    private fun startLoadingOlderHistory() {
        if (!canLoadHistory() || requestJob != null) {
            return
        }

        val requestGeneration = ++generation
        // A local lateinit lets the coroutine body compare itself against the job that launch
        // returns.
        lateinit var requestJob: Job

        // A lazy start keeps the body from running inside launch on the immediate dispatcher
        // before this.requestJob is assigned. Without it, isCurrentRequest would fail and the
        // result would be dropped.
        requestJob = scope.launch(start = CoroutineStart.LAZY) {
            try {
                val messages = historyDataSource.fetch(conversationId, HISTORY_LIMIT)
                if (!isCurrentRequest(requestGeneration, requestJob)) {
                    return@launch
                }

                val classification = detector.classify(title, messages, true)
                if (!isCurrentRequest(requestGeneration, requestJob)) {
                    return@launch
                }

                // The job is cleared before any state is emitted, so a later onNewestMessages can
                // start a new fetch.
                this@HistoryController.requestJob = null

                // In isolated mode an inconclusive result does not ask the listener for older
                // history; it only clears the loading flag.
                if (classification.shouldLoadMoreHistory) {
                    emitState(state.copy(loadingIsolatedHistory = false), false)
                    return@launch
                }

                setResourceState(classification.terminalState)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                // A failed fetch that is still current resets the flags to UNKNOWN with nothing
                // loading. It does not write to the store, so a later batch can retry.
                if (!isCurrentRequest(requestGeneration, requestJob)) {
                    return@launch
                }

                this@HistoryController.requestJob = null
                emitState(state.copy(
                    resourceState = WatchVideoResourceState.UNKNOWN,
                    entryVisible = false,
                    waitingForOlderHistory = false,
                    loadingIsolatedHistory = false
                ), false)
            }
        }
        this.requestJob = requestJob

        emitState(state.copy(waitingForOlderHistory = false, loadingIsolatedHistory = true), false)
        requestJob.start()
    }

    private fun setResourceState(resourceState: WatchVideoResourceState) {
        // UNKNOWN never overwrites the store, and nothing is written once loading is no longer
        // allowed.
        if (resourceState == WatchVideoResourceState.UNKNOWN || !canLoadHistory()) {
            return
        }

        stateStore.state = resourceState
        emitState(state.copy(
            resourceState = resourceState,
            entryVisible = resourceState == WatchVideoResourceState.RESOURCE,
            waitingForOlderHistory = false,
            loadingIsolatedHistory = false
        ), false)
    }

    private fun cancelRequest() {
        // Example: a fetch starts with generation 1. If setEnabled(false) then cancels it,
        // generation becomes 2, so a result that still arrives fails the check 2 == 1 in
        // isCurrentRequest.
        generation++
        requestJob?.cancel()
        requestJob = null
    }

    private fun isCurrentRequest(requestGeneration: Long, job: Job): Boolean {
        // All four conditions must hold. The generation catches cancellation, the job comparison
        // catches a replaced request, and canLoadHistory catches flag or store changes made during
        // the fetch.
        return !closed && generation == requestGeneration && requestJob == job && canLoadHistory()
    }

    private fun emitState(newState: State, force: Boolean) {
        if (closed) return
        // The entry is only visible when eligible, enabled and the resource was detected.
        val normalized = newState.copy(
            entryVisible = newState.eligible && newState.enabled && newState.resourceState == WatchVideoResourceState.RESOURCE
        )
        // Without force, the listener is notified only when the normalized state actually differs
        // from the current one.
        if (force || state != normalized) {
            state = normalized
            listener.onStateChanged(normalized)
        }
    }
}
