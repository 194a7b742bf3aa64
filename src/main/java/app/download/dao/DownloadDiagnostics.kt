/*
 * Tracks each download by account and file name and, while the remote config flag
 * download_diagnosis_enabled is on, sends download_diagnosis analytics events that say why a
 * download is slow, stalled, queued or failing. The @JvmStatic entry points check the flag or the
 * concurrent activeKeys set on the caller's thread, then hand the work to onMain, which changes
 * the trackers map and each tracker's state. Starting a tracker launches a coroutine that wakes
 * every POLL_INTERVAL_MS while any key is active; each time it takes a FileLoadOperation metrics
 * snapshot, adds a speed sample and works out the cause again through computeCause. switchCause
 * logs an event when a failure cause ends, and the completed, deleted and failed boundaries log
 * once more and then drop the tracker. When the flag is off, the poll, pause, fail and logging
 * paths drop trackers instead of reporting.
 */
package app.download.dao

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.analytics2.AnalyticsLogger
import app.dialog.sync.IssueManager
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLoadOperation
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessagesController
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import org.telegram.tgnet.ConnectionsManager

object DownloadDiagnostics {
    /**
     * Per-download state stored under key(account, fileName). Elapsed times come from
     * SystemClock.elapsedRealtime, while lastStartTime, lastPauseTime and pendingPauseWallTime
     * hold wall-clock milliseconds. A time of 0 means not yet set. resumeTracker zeroes the
     * per-run fields, so each resumed run is measured on its own.
     */
    private data class DownloadTracker(
        val account: Int,
        val fileName: String,
        var requestedTime: Long,
        var totalBytes: Long,
        var lastStartTime: Long,
        var lastPauseTime: Long,
        var startMode: String,
        var causeStartedTime: Long,
        var currentCause: String = "normal",
        var paused: Boolean = false,
        var operationEnqueuedTime: Long = 0L,
        var firstProgressTime: Long = 0L,
        var lastProgressTime: Long = 0L,
        var lastDownloadedBytes: Long = 0L,
        var resumeBytes: Long = 0L,
        var maxProgressGap: Long = 0L,
        var premiumWaitObserved: Boolean = false,
        var premiumWaitActive: Boolean = false,
        var premiumWaitStartBytes: Long = 0L,
        var pendingPauseElapsedTime: Long = 0L,
        var pendingPauseWallTime: Long = 0L,
        var pendingPauseCause: String? = null,
        var lastOperationMetrics: OperationMetrics? = null,
        val speedSamples: ArrayDeque<SpeedSample> = ArrayDeque(),
        var lastSpeedSampleTime: Long = 0L,
        var operation: FileLoadOperation? = null,
    )

    /**
     * One point on the progress curve: elapsed time and the cumulative bytes known at that moment.
     * computeSpeed divides the byte difference between the oldest kept sample and the latest
     * progress by their time difference.
     */
    private data class SpeedSample(val time: Long, val downloadedBytes: Long)

    /**
     * Snapshot of the attached FileLoadOperation's diagnostic counters, taken by captureMetrics.
     * logDownloadEvent can still report these after pauseTracker has detached the operation.
     */
    private data class OperationMetrics(
        val queueWaitDuration: Long,
        val priority: Int,
        val maxQueuePosition: Int,
        val currentConcurrentOperations: Int,
        val maxConcurrentOperations: Int,
        val maxHigherPriorityOperations: Int,
        val queuePauseCount: Int,
        val queuePauseDuration: Long,
        val priorityPreemptionCount: Int,
        val requestsSent: Int,
        val responsesReceived: Int,
        val activeRequests: Int,
        val requestErrors: Int,
        val requestErrorFlags: Int,
        val maxRequestDuration: Long,
        val chunkSize: Int,
        val maxDownloadRequests: Int,
        val datacenterId: Int,
    )

    /**
     * Poll period of the background job; each tick works out the cause of every active tracker
     * again.
     */
    private const val POLL_INTERVAL_MS = 15_000L
    /**
     * Minimum spacing between speed samples, so polling and frequent progress callbacks together
     * add at most one sample per 5 s.
     */
    private const val CAUSE_DURATION_SAMPLE_MS = 5_000L
    /**
     * A download counts as slow only once its oldest kept sample is at least this old, so a short
     * dip right after start is not reported.
     */
    private const val SLOW_WINDOW_MS = 30_000L
    private const val SPEED_SAMPLE_WINDOW_MS = 60_000L
    /**
     * Below 102,400 bytes per second over the sample window, a download counts as slow.
     */
    private const val SLOW_SPEED_THRESHOLD_BYTES_PER_SECOND = 100L * 1024L
    /**
     * Queue pauses shorter than this do not produce a queue cause in computeCause.
     */
    private const val QUEUE_CAPACITY_MIN_MS = 10_000L
    /**
     * A wait before the first request must reach this length to be reported as a manager or loader
     * queue cause.
     */
    private const val WAIT_BEFORE_REQUEST_MIN_MS = 30_000L
    /**
     * Stall length from which the stall-based suspected causes apply.
     */
    private const val DOWNLOAD_STALLED_MIN_MS = 20_000L

    /**
     * Used by onMain to move work from caller threads onto the main thread, where trackers is read
     * and written.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps the scope usable if one poll job fails; the poll loop only sleeps and
     * posts work back to the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + IssueManager.options.io)
    private val trackers = LinkedHashMap<String, DownloadTracker>()
    /**
     * Keys of running, unpaused trackers. It is concurrent because isTrackedDownload reads it on
     * whatever thread calls in.
     */
    private val activeKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * Keys are added for fresh trackers and removed on resume, pause, removal or removeTracked.
     */
    private val pendingKeys = ConcurrentHashMap.newKeySet<String>()

    /**
     * Created once per process. hashKey salts file names with it, so task_key stays the same
     * within a run but changes across runs.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * Null, or finished, when nothing is active; startPollJob launches a new one.
     */
    private var pollJob: Job? = null

    @JvmStatic
    fun startOrUpdateTrackerLater(account: Int, fileName: String, startOffset: Long) {
        // Trackers are created only through this call. When the flag is off or the name is empty,
        // nothing is tracked, and later calls for the file stop at isTrackedDownload.
        if (!isRemoteDiagnosisEnabled() || fileName.isEmpty()) return
        onMain { startOrUpdateTracker(account, fileName, startOffset) }
    }

    @JvmStatic
    fun attachOperation(account: Int, fileName: String, operation: FileLoadOperation) {
        // Quick check on the caller's thread before posting. attachOperationNow checks again on
        // the main thread, because the tracker may have been paused or removed in between.
        if (!isTrackedDownload(account, fileName)) return
        onMain { attachOperationNow(account, fileName, operation) }
    }

    @JvmStatic
    fun reportProgress(account: Int, fileName: String, downloadedBytes: Long, totalBytes: Long) {
        if (!isTrackedDownload(account, fileName)) return
        onMain { reportProgressNow(account, fileName, downloadedBytes, totalBytes) }
    }

    @JvmStatic
    fun markPremiumLimit(account: Int, operation: FileLoadOperation) {
        val fileName = operation.fileName!!
        if (!isTrackedDownload(account, fileName)) return
        onMain {
            val key = key(account, fileName)
            val tracker = trackers[key] ?: return@onMain
            // Paused or inactive trackers ignore the signal, so a late callback cannot bring them
            // back.
            if (tracker.paused || key !in activeKeys) return@onMain
            val now = SystemClock.elapsedRealtime()
            tracker.premiumWaitObserved = true
            tracker.premiumWaitActive = true
            // Remembers the byte count at the limit; reportProgressNow ends the wait only once
            // downloaded bytes pass it.
            tracker.premiumWaitStartBytes = tracker.lastDownloadedBytes
            tracker.operation = operation
            // Snapshot taken before the switch, so the event logged for the outgoing cause carries
            // the current counters.
            captureMetrics(tracker)
            switchCause(tracker, "server_premium_limit_confirmed", now)
        }
    }

    @JvmStatic
    fun completeDownload(account: Int, fileName: String) {
        // Logs a completed boundary and removes the tracker. If tracking is off or the tracker is
        // gone, it only clears any leftover keys.
        updateDownloadStateLater(account, fileName, "completed")
    }

    @JvmStatic
    fun failDownloadLater(account: Int, fileName: String) {
        onMain { failDownload(account, fileName) }
    }

    @JvmStatic
    fun pauseAccounts(accountsToPause: Set<Int>) {
        // Every active tracker logs a background event; only trackers of the given accounts are
        // then paused.
        onMain { pauseTrackersFor(accountsToPause) }
    }

    @JvmStatic
    fun resetTrackerLater(account: Int, fileName: String) {
        onMain { resetTracker(account, fileName) }
    }

    @JvmStatic
    fun removeAccountTrackers(account: Int) {
        onMain { removeAccountTrackersNow(account) }
    }

    @JvmStatic
    fun startSegmentLater(account: Int, fileName: String) {
        onMain { startSegment(account, fileName) }
    }

    @JvmStatic
    fun pauseDownloadLater(account: Int, fileName: String) {
        onMain { pauseDownloadNow(account, fileName) }
    }

    private fun resetTracker(account: Int, fileName: String) {
        // Only forgets a pause recorded by startSegment; the tracker keeps running.
        trackers[key(account, fileName)]?.let { clearPendingPause(it) }
    }

    @JvmStatic
    fun deleteTrackerLater(account: Int, fileName: String) {
        onMain { deleteTracker(account, fileName) }
    }

    @JvmStatic
    fun pauseDownload(account: Int, fileName: String) {
        // Same as pauseDownloadLater; the pause is applied on the main thread.
        pauseDownloadLater(account, fileName)
    }

    @JvmStatic
    fun resetTrackerOfAll(account: Int, fileName: String) {
        // Drops the tracker without logging any event.
        onMain { removeTracker(account, fileName) }
    }

    @JvmStatic
    fun isTrackedDownload(account: Int, fileName: String): Boolean {
        // Runs on the caller's thread. Any exception is logged and the download is treated as not
        // tracked.
        return runCatching {
            val key = key(account, fileName)
            if (!isRemoteDiagnosisEnabled()) {
                // When the flag has been switched off, an active tracker is removed on the main
                // thread and the download is reported as untracked at once.
                if (key in activeKeys) onMain { removeTracker(account, fileName) }
                return false
            }
            key in activeKeys
        }.getOrElse {
            logError(it)
            false
        }
    }

    @JvmStatic
    fun removeTracked(account: Int, fileName: String): Boolean {
        return runCatching {
            // Returns true only if the key was pending. The tracker and its active state are left
            // as they are.
            pendingKeys.remove(key(account, fileName))
        }.getOrElse {
            logError(it)
            false
        }
    }

    private fun onMain(callback: () -> Unit) {
        // Already on the main thread: the callback runs inline and finishes before this returns,
        // instead of waiting behind callbacks posted earlier.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runSafely(callback)
            return
        }
        // Both a failed post and an exception inside the callback are logged rather than thrown to
        // the caller.
        runCatching { mainHandler.post { runSafely(callback) } }.onFailure(::logError)
    }

    private fun runSafely(callback: () -> Unit) {
        runCatching(callback).onFailure(::logError)
    }

    private fun startOrUpdateTracker(account: Int, fileName: String, startOffset: Long) {
        // The flag is checked again on the main thread, because it may have changed since the
        // caller's check.
        if (!isRemoteDiagnosisEnabled()) {
            removeTracker(account, fileName)
            return
        }
        val key = key(account, fileName)
        val current = trackers[key]
        if (current != null) {
            // An existing paused tracker is resumed in place. A running one only takes a positive
            // startOffset, which it stores as totalBytes.
            if (current.paused) {
                resumeTracker(current, startOffset)
            } else if (startOffset > 0L) {
                current.totalBytes = startOffset
            }
            // activeKeys is a set, so adding the key again changes nothing. The poll job is
            // started again in case it ended while nothing was active.
            activeKeys.add(key)
            startPollJob()
            return
        }
        val now = SystemClock.elapsedRealtime()
        // A new tracker starts with cause normal and no operation; attachOperation supplies the
        // FileLoadOperation later.
        trackers[key] = DownloadTracker(
            account = account,
            fileName = fileName,
            requestedTime = now,
            totalBytes = startOffset,
            lastStartTime = System.currentTimeMillis(),
            lastPauseTime = 0L,
            startMode = "fresh",
            causeStartedTime = now,
        )
        activeKeys.add(key)
        pendingKeys.add(key)
        startPollJob()
    }

    private fun startPollJob() {
        // At most one poll loop runs at a time. A job that returned because activeKeys became
        // empty is replaced here.
        if (pollJob?.isActive == true) return
        pollJob = scope.launch { pollDiagnostics() }
    }

    private suspend fun CoroutineScope.pollDiagnostics() {
        while (isActive) {
            // Checked before each sleep, so a key added during the delay keeps the loop running
            // for another round.
            if (activeKeys.isEmpty()) return
            delay(POLL_INTERVAL_MS)
            // Flag off: every tracker, paused or not, is removed without logging, and the loop
            // stops.
            if (!isRemoteDiagnosisEnabled()) {
                onMain {
                    val current = trackers.values.toList()
                    for (tracker in current) {
                        removeTracker(tracker.account, tracker.fileName)
                    }
                }
                return
            }
            onMain {
                val now = SystemClock.elapsedRealtime()
                // Works on a copy of the keys, so trackers paused or removed during the loop do
                // not affect the iteration. Keys without a tracker are skipped.
                val active = activeKeys.toList().mapNotNull { trackers[it] }
                for (tracker in active) {
                    captureMetrics(tracker)
                    addSpeedSample(tracker, now)
                    // switchCause logs a changed cause only if the outgoing cause was a failure
                    // cause.
                    val cause = computeCause(tracker, now)
                    switchCause(tracker, cause, now)
                }
            }
        }
    }

    private fun resumeTracker(tracker: DownloadTracker, startOffset: Long) {
        // The request time restarts, so total_time, first_byte_time and the queue waits measure
        // only this resumed run. lastPauseTime is kept for action_times.
        tracker.requestedTime = SystemClock.elapsedRealtime()
        if (startOffset > 0L) {
            tracker.totalBytes = startOffset
        }
        tracker.lastStartTime = System.currentTimeMillis()
        tracker.startMode = "resume"
        tracker.paused = false
        clearPendingPause(tracker)
        pendingKeys.remove(key(tracker.account, tracker.fileName))
        tracker.operationEnqueuedTime = 0L
        tracker.firstProgressTime = 0L
        tracker.lastProgressTime = 0L
        tracker.lastDownloadedBytes = 0L
        tracker.resumeBytes = 0L
        tracker.maxProgressGap = 0L
        tracker.premiumWaitObserved = false
        tracker.premiumWaitActive = false
        tracker.premiumWaitStartBytes = 0L
        tracker.currentCause = "normal"
        tracker.causeStartedTime = tracker.requestedTime
        tracker.lastOperationMetrics = null
        tracker.speedSamples.clear()
        tracker.lastSpeedSampleTime = 0L
        // The old operation is dropped; operation-based causes apply again only after
        // attachOperation supplies the new one.
        tracker.operation = null
    }

    private fun attachOperationNow(account: Int, fileName: String, operation: FileLoadOperation) {
        val key = key(account, fileName)
        val tracker = trackers[key]
        // When the download is no longer tracked, the operation's own diagnostics are switched
        // off, so it stops collecting them.
        if (tracker == null || tracker.paused || key !in activeKeys) {
            operation.setDiagnosticEnabled(false)
            return
        }
        tracker.operation = operation
        // Marks the end of the manager-side wait used for the first part of queue_time.
        tracker.operationEnqueuedTime = SystemClock.elapsedRealtime()
    }

    private fun reportProgressNow(account: Int, fileName: String, downloadedBytes: Long, totalBytes: Long) {
        val key = key(account, fileName)
        val tracker = trackers[key] ?: return
        if (tracker.paused || key !in activeKeys) return
        val now = SystemClock.elapsedRealtime()
        // Saved before the update, so the premium check below compares against the bytes known
        // before this report.
        val bytesBeforeProgress = tracker.lastDownloadedBytes
        // The first report sets the baseline without a gap. On a resumed run, resumeBytes keeps
        // the first reported count; for example, resuming at 40 MB is reported as 10_100mb.
        if (tracker.firstProgressTime == 0L) {
            tracker.firstProgressTime = now
            tracker.resumeBytes = if (tracker.startMode == "resume") downloadedBytes else 0L
            tracker.lastDownloadedBytes = downloadedBytes
            tracker.lastProgressTime = now
        } else if (downloadedBytes > tracker.lastDownloadedBytes) {
            tracker.maxProgressGap = maxOf(tracker.maxProgressGap, now - tracker.lastProgressTime)
            tracker.lastDownloadedBytes = downloadedBytes
            tracker.lastProgressTime = now
        }
        // A sample is added only if 5 s have passed since the last one. Metrics are snapshotted
        // only together with a sample, which keeps frequent callbacks cheap.
        val sampleAdded = addSpeedSample(tracker, now)
        if (totalBytes > 0L) {
            tracker.totalBytes = totalBytes
        }
        if (sampleAdded) captureMetrics(tracker)
        // New bytes past the point where the premium limit hit mean the wait is over
        if (tracker.premiumWaitActive && downloadedBytes > maxOf(bytesBeforeProgress, tracker.premiumWaitStartBytes)) {
            // Example: the limit hit at 5,000,000 bytes. A report of 5,000,000 keeps the wait,
            // while 5,200,000 ends it and the cause is worked out again.
            tracker.premiumWaitActive = false
            // Skips a second snapshot when one was just taken together with the sample.
            if (!sampleAdded) captureMetrics(tracker)
            switchCause(tracker, computeCause(tracker, now), now)
        }
    }

    // Remembers when and why a pause was requested, for use once the pause is applied
    private fun startSegment(account: Int, fileName: String) {
        val key = key(account, fileName)
        val tracker = trackers[key] ?: return
        if (tracker.paused || key !in activeKeys) return
        val now = SystemClock.elapsedRealtime()
        captureMetrics(tracker)
        addSpeedSample(tracker, now)
        // Recorded when the pause is requested. pauseDownloadNow uses these values instead of the
        // later moment at which it runs, then clears them.
        tracker.pendingPauseElapsedTime = now
        tracker.pendingPauseWallTime = System.currentTimeMillis()
        // The cause at request time is kept, so the paused event reports what the download was
        // suffering when the pause was asked for.
        tracker.pendingPauseCause = computeCause(tracker, now)
    }

    /**
     * The pauseDownloadLater and pauseDownload entry points run this through onMain.
     */
    fun pauseDownloadNow(account: Int, fileName: String) {
        val tracker = trackers[key(account, fileName)] ?: return
        if (tracker.paused) return
        // Falls back to the current time when startSegment recorded nothing.
        val now = tracker.pendingPauseElapsedTime.takeIf { it != 0L } ?: SystemClock.elapsedRealtime()
        val wallTime = tracker.pendingPauseWallTime.takeIf { it != 0L } ?: System.currentTimeMillis()
        // When no cause was recorded, metrics and a sample are taken now to work one out.
        val pauseCause = tracker.pendingPauseCause ?: run {
            captureMetrics(tracker)
            addSpeedSample(tracker, now)
            computeCause(tracker, now)
        }
        tracker.lastPauseTime = wallTime
        // If the cause changes, the outgoing failure cause is logged first. Then a current failure
        // cause is logged with boundary paused and next cause user_paused.
        switchCause(tracker, pauseCause, now)
        reportCauseIfNeeded(tracker, "paused", "user_paused", now)
        clearPendingPause(tracker)
        // Detaches the operation and removes the key from activeKeys, so later progress and
        // premium callbacks are ignored until a restart resumes the tracker.
        pauseTracker(tracker, "user_paused", now)
    }

    fun failDownload(account: Int, fileName: String) {
        val tracker = trackers[key(account, fileName)] ?: return
        // Flag off: the tracker is dropped without an event.
        if (!isRemoteDiagnosisEnabled()) {
            removeTracker(account, fileName)
            return
        }
        val now = SystemClock.elapsedRealtime()
        captureMetrics(tracker)
        addSpeedSample(tracker, now)
        val cause = computeCause(tracker, now)
        switchCause(tracker, cause, now)
        // A failure with no diagnosed cause is still reported, as transfer_failed_unknown, and the
        // tracker is then removed.
        logDownloadEvent(
            tracker = tracker,
            boundary = "failed",
            cause = if (tracker.currentCause == "normal") "transfer_failed_unknown" else tracker.currentCause,
            nextCause = "none",
            causeStartedTime = tracker.causeStartedTime,
            removeTrackerAfter = true,
        )
    }

    private fun pauseTrackersFor(accountsToPause: Set<Int>) {
        if (!isRemoteDiagnosisEnabled()) {
            val current = trackers.values.toList()
            for (tracker in current) {
                removeTracker(tracker.account, tracker.fileName)
            }
            return
        }
        val now = SystemClock.elapsedRealtime()
        val active = ArrayList<DownloadTracker>()
        // Only active trackers log here; trackers that are already paused are skipped.
        for (key in activeKeys.toList()) {
            trackers[key]?.let { active.add(it) }
        }
        for (tracker in active) {
            captureMetrics(tracker)
            addSpeedSample(tracker, now)
            val cause = computeCause(tracker, now)
            switchCause(tracker, cause, now)
            val pausing = tracker.account in accountsToPause
            if (pausing) {
                tracker.lastPauseTime = System.currentTimeMillis()
            }
            // Logged for every active tracker whatever its cause, unlike cause changes, which are
            // logged only for failure causes.
            logDownloadEvent(
                tracker = tracker,
                boundary = "background",
                cause = tracker.currentCause,
                nextCause = if (pausing) "user_paused" else "none",
                causeStartedTime = tracker.causeStartedTime,
                removeTrackerAfter = false,
            )
            // Paused after logging, so the event shows the cause that held before the pause.
            if (pausing) pauseTracker(tracker, "user_paused", now)
        }
    }

    private fun removeAccountTrackersNow(account: Int) {
        // filter builds a separate list, so removing entries from trackers inside the loop does
        // not change the collection being iterated.
        val list = trackers.values.filter { it.account == account }
        for (tracker in list) {
            removeTracker(tracker.account, tracker.fileName)
        }
    }

    private fun updateDownloadStateLater(account: Int, fileName: String, state: String) {
        onMain { updateDownloadStateNow(account, fileName, state) }
    }

    private fun updateDownloadStateNow(account: Int, fileName: String, state: String) {
        val tracker = trackers[key(account, fileName)]
        // A missing tracker still goes through removeTracker, which clears any stray keys.
        if (tracker == null || !isRemoteDiagnosisEnabled()) {
            removeTracker(account, fileName)
            return
        }
        updateDownloadState(tracker, state, null)
    }

    /**
     * Logs a deleted boundary with the current cause and removes the tracker.
     */
    fun deleteTracker(account: Int, fileName: String) {
        val tracker = trackers[key(account, fileName)] ?: return
        updateDownloadState(tracker, "deleted", null)
    }

    private fun updateDownloadState(tracker: DownloadTracker, state: String, cause: String?) {
        val now = SystemClock.elapsedRealtime()
        // A paused tracker has no operation and keeps user_paused, so its cause is not worked out
        // again.
        if (!tracker.paused) {
            captureMetrics(tracker)
            addSpeedSample(tracker, now)
            val direct = computeCause(tracker, now)
            switchCause(tracker, direct, now)
        }
        logDownloadEvent(
            tracker = tracker,
            boundary = state,
            cause = if (tracker.currentCause == "normal" && cause != null) cause else tracker.currentCause,
            nextCause = "none",
            causeStartedTime = tracker.causeStartedTime,
            removeTrackerAfter = true,
        )
    }

    /**
     * Causes are checked in priority order and the first match wins: pause, premium limit,
     * confirmed chunk limit or config mismatch, long queue pauses, waits before any request, being
     * offline, and only then the stall and speed tests.
     */
    private fun computeCause(tracker: DownloadTracker, now: Long): String {
        val operation = tracker.operation
        return when {
            tracker.paused -> "user_paused"
            tracker.premiumWaitActive -> "server_premium_limit_confirmed"
            operation?.hasDiagnosticLimitInvalid() == true -> "server_chunk_limit_confirmed"
            operation?.hasDiagnosticConfigMismatch() == true -> "app_config_mismatch_confirmed"
            // A queue pause of at least 10 s counts, split by whether priority preemption caused
            // it.
            operation?.isDiagnosticQueuePaused() == true &&
                operation.diagnosticCurrentQueuePauseDuration >= QUEUE_CAPACITY_MIN_MS ->
                if (operation.isDiagnosticCurrentQueuePausePriorityPreempted) {
                    "app_priority_preemption_confirmed"
                } else {
                    "app_queue_capacity_pause_confirmed"
                }
            // No operation attached 30 s after the request: the download is still waiting before
            // it reaches the loader.
            !tracker.paused && operation == null &&
                now - tracker.requestedTime >= WAIT_BEFORE_REQUEST_MIN_MS -> "app_manager_queue_confirmed"
            // An operation exists but has not sent its first request after 30 s in its queue.
            operation != null && operation.diagnosticFirstRequestTime == 0L &&
                operation.diagnosticQueueWaitDuration >= WAIT_BEFORE_REQUEST_MIN_MS -> "app_fileloader_queue_confirmed"
            // Connection state 2 is counted as offline
            !ApplicationLoader.isNetworkOnline() ||
                ConnectionsManager.getInstance(tracker.account).realConnectionState == 2 -> "network_offline_confirmed"
            else -> {
                // Stall is the time since the last progress, or, when no bytes have arrived, since
                // the first request or the request time.
                val stall = computeStallDuration(tracker, now)
                val slow = isSlowDownload(tracker, now)
                // Example: two concurrent operations and a 25 s stall give competition; a single
                // operation with requests in flight and the same stall gives
                // network_stall_suspected.
                when {
                    (operation?.diagnosticCurrentConcurrentOperations ?: 0) > 1 &&
                        (stall >= DOWNLOAD_STALLED_MIN_MS || slow) -> "app_concurrent_download_competition_suspected"
                    operation != null && operation.diagnosticRequestsSent > 0 &&
                        operation.diagnosticActiveRequestCount == 0 &&
                        stall >= DOWNLOAD_STALLED_MIN_MS -> "app_request_pipeline_stall_suspected"
                    operation != null && operation.diagnosticActiveRequestCount > 0 &&
                        stall >= DOWNLOAD_STALLED_MIN_MS -> "network_stall_suspected"
                    slow -> "network_slow_suspected"
                    else -> "normal"
                }
            }
        }
    }

    /**
     * When the cause is unchanged nothing happens, so causeStartedTime keeps measuring how long
     * the cause has lasted.
     */
    private fun switchCause(tracker: DownloadTracker, cause: String, now: Long) {
        if (tracker.currentCause == cause) return
        // Logs the outgoing cause with its duration before it is replaced.
        reportCauseIfNeeded(tracker, "cause_changed", cause, now)
        tracker.currentCause = cause
        tracker.causeStartedTime = now
    }

    private fun computeStallDuration(tracker: DownloadTracker, now: Long): Long {
        // A paused tracker gives a stall of 0. Otherwise the reference is the last progress, then
        // the first request time, then the request time.
        val reference = when {
            tracker.paused && tracker.lastPauseTime > 0L -> now
            tracker.lastProgressTime != 0L -> tracker.lastProgressTime
            // A first request time of 0 means no request yet, so the stall counts from the
            // request.
            tracker.operation?.diagnosticFirstRequestTime == 0L -> tracker.requestedTime
            else -> tracker.operation?.diagnosticFirstRequestTime ?: tracker.requestedTime
        }
        return (now - reference).coerceAtLeast(0L)
    }

    private fun computeMaxStall(tracker: DownloadTracker, now: Long): Long {
        // The larger of the longest earlier gap between progress reports and the current stall;
        // for example, an earlier gap of 12 s and a current stall of 30 s give 30 s.
        return maxOf(tracker.maxProgressGap, computeStallDuration(tracker, now))
    }

    private fun addSpeedSample(tracker: DownloadTracker, now: Long): Boolean {
        // No samples are taken before the first progress report, so speed is measured only from
        // reported bytes.
        if (tracker.firstProgressTime == 0L) return false
        if (tracker.lastSpeedSampleTime != 0L &&
            now - tracker.lastSpeedSampleTime < CAUSE_DURATION_SAMPLE_MS
        ) {
            return false
        }
        // The sample stores the bytes known at the last progress report, not at the moment of
        // sampling.
        tracker.speedSamples.addLast(SpeedSample(now, tracker.lastDownloadedBytes))
        tracker.lastSpeedSampleTime = now
        trimSpeedSamples(tracker, now)
        return true
    }

    private fun trimSpeedSamples(tracker: DownloadTracker, now: Long) {
        val min = now - SPEED_SAMPLE_WINDOW_MS
        // Drops samples older than 60 s but always keeps one. After a long quiet spell, the one
        // remaining sample can be older than the window.
        while (tracker.speedSamples.size > 1 && tracker.speedSamples.peekFirst().time < min) {
            tracker.speedSamples.removeFirst()
        }
    }

    private fun computeSpeed(tracker: DownloadTracker, now: Long): Long {
        trimSpeedSamples(tracker, now)
        // With no samples, the speed is 0.
        val first = tracker.speedSamples.peekFirst() ?: return 0L
        val elapsed = now - first.time
        if (elapsed <= 0L) return 0L
        // Example: oldest sample at 0 ms with 0 bytes, and now 40,000 ms with 2,048,000 bytes,
        // gives 2,048,000 × 1000 / 40,000 = 51,200 bytes per second. A negative difference counts
        // as 0.
        return (maxOf(0L, tracker.lastDownloadedBytes - first.downloadedBytes) * 1000L) / elapsed
    }

    private fun isSlowDownload(tracker: DownloadTracker, now: Long): Boolean {
        trimSpeedSamples(tracker, now)
        val first = tracker.speedSamples.peekFirst() ?: return false
        // In the 51,200 B/s example the span is 40 s, which is at least 30 s, and the speed is
        // below 102,400, so the download is slow.
        if (now - first.time < SLOW_WINDOW_MS) return false
        return computeSpeed(tracker, now) < SLOW_SPEED_THRESHOLD_BYTES_PER_SECOND
    }

    private fun captureMetrics(tracker: DownloadTracker) {
        // Without an operation, the previous snapshot is kept.
        val operation = tracker.operation ?: return
        tracker.lastOperationMetrics = OperationMetrics(
            queueWaitDuration = operation.diagnosticQueueWaitDuration,
            priority = operation.priority,
            maxQueuePosition = operation.diagnosticMaxQueuePosition,
            currentConcurrentOperations = operation.diagnosticCurrentConcurrentOperations,
            maxConcurrentOperations = operation.diagnosticMaxConcurrentOperations,
            maxHigherPriorityOperations = operation.diagnosticMaxHigherPriorityOperations,
            queuePauseCount = operation.diagnosticQueuePauseCount,
            queuePauseDuration = operation.diagnosticQueuePauseDuration,
            priorityPreemptionCount = operation.diagnosticPriorityPreemptionCount,
            requestsSent = operation.diagnosticRequestsSent,
            responsesReceived = operation.diagnosticResponsesReceived,
            activeRequests = operation.diagnosticActiveRequestCount,
            requestErrors = operation.diagnosticRequestErrors,
            requestErrorFlags = operation.diagnosticRequestErrorFlags,
            maxRequestDuration = operation.diagnosticMaxRequestDuration,
            chunkSize = operation.diagnosticChunkSize,
            maxDownloadRequests = operation.diagnosticMaxDownloadRequests,
            datacenterId = operation.datacenterId,
        )
    }

    private fun logDownloadEvent(
        tracker: DownloadTracker,
        boundary: String,
        cause: String,
        nextCause: String,
        causeStartedTime: Long,
        removeTrackerAfter: Boolean,
    ) {
        // Errors while building or sending the event are only logged; the removal below still
        // runs.
        try {
            if (!isRemoteDiagnosisEnabled()) {
                // Diagnosis switched off remotely: the tracker is dropped in any case
                removeTracker(tracker.account, tracker.fileName)
                return
            }
            val now = SystemClock.elapsedRealtime()
            val metrics = tracker.lastOperationMetrics
            // Time from request until the operation was attached, or until now when none has been
            // attached yet.
            val enqueueWait = if (tracker.operationEnqueuedTime == 0L) {
                now - tracker.requestedTime
            } else {
                tracker.operationEnqueuedTime - tracker.requestedTime
            }
            val connections = ConnectionsManager.getInstance(tracker.account)
            // Int.MAX_VALUE and read failures are both reported as -1.
            val datacenterId = runCatching { connections.currentDatacenterId }.getOrDefault(-1)
                .takeIf { it != Int.MAX_VALUE } ?: -1
            // A ping of 0 or less is reported as -1.
            val pingTime = runCatching { ConnectionsManager.native_getCurrentPingTime(tracker.account) }.getOrDefault(-1)
                .takeIf { it > 0 } ?: -1
            // Durations, sizes and speeds are sent as buckets, and cause_duration is filled only
            // for failure causes. The file name appears only as its salted hash.
            val params = linkedMapOf<String, Any>(
                "cause" to cause,
                "next_cause" to nextCause,
                "cause_duration" to if (isFailureCause(cause)) bucketCauseDuration(now - causeStartedTime) else "none",
                "boundary" to boundary,
                "task_key" to hashKey(tracker.fileName),
                "start_mode" to tracker.startMode,
                "action_times" to "${tracker.lastStartTime / 1000L}/${tracker.lastPauseTime / 1000L}",
                "account_state" to "${tracker.account}/${UserConfig.selectedAccount}",
                "size_bucket" to bucketSize(tracker.totalBytes),
                "resume_bytes" to bucketSize(tracker.resumeBytes),
                "total_time" to bucketCauseDuration(now - tracker.requestedTime),
                "queue_time" to "${bucketCauseDuration(enqueueWait)}/" +
                    bucketCauseDuration(metrics?.queueWaitDuration ?: 0L),
                "first_byte_time" to bucketCauseDuration(
                    if (tracker.firstProgressTime == 0L) 0L else tracker.firstProgressTime - tracker.requestedTime
                ),
                "max_stall_time" to bucketCauseDuration(computeMaxStall(tracker, now)),
                "speed_bucket" to bucketSpeed(computeSpeed(tracker, now)),
                "priority" to (metrics?.priority ?: -1),
                "queue_state" to "${metrics?.maxQueuePosition ?: -1}/${metrics?.currentConcurrentOperations ?: 0}/" +
                    "${metrics?.maxConcurrentOperations ?: 0}/${metrics?.maxHigherPriorityOperations ?: 0}",
                "queue_pause" to "${metrics?.queuePauseCount ?: 0}/" +
                    "${bucketCauseDuration(metrics?.queuePauseDuration ?: 0L)}/${metrics?.priorityPreemptionCount ?: 0}",
                "request_counts" to "${metrics?.requestsSent ?: 0}/${metrics?.responsesReceived ?: 0}/" +
                    "${metrics?.activeRequests ?: 0}",
                "request_errors" to "${metrics?.requestErrors ?: 0}/${metrics?.requestErrorFlags ?: 0}",
                "max_request_time" to bucketCauseDuration(metrics?.maxRequestDuration ?: 0L),
                "premium_wait" to tracker.premiumWaitObserved,
                "config_state" to "${UserConfig.getInstance(tracker.account).isPremium}/" +
                    "${MessagesController.getInstance(tracker.account).downloadPremiumLevel}/" +
                    "${MessagesController.getInstance(UserConfig.selectedAccount).downloadPremiumLevel}/" +
                    "${(metrics?.chunkSize ?: 0) / 1024}/${metrics?.maxDownloadRequests ?: 0}",
                "network_state" to "${networkTypeName()}/${connections.realConnectionState}/" +
                    "${SharedConfig.isProxyEnabled()}/$datacenterId/$pingTime",
                "dc_id" to (metrics?.datacenterId ?: 0),
            )
            AnalyticsLogger.logEventWithParams("download_diagnosis", params)
        } catch (throwable: Throwable) {
            logError(throwable)
        }
        // Runs even when logging threw. When the flag was off, the tracker is already gone and
        // this only clears the keys again.
        if (removeTrackerAfter) {
            removeTracker(tracker.account, tracker.fileName)
        }
    }

    private fun removeTracker(account: Int, fileName: String) {
        val key = key(account, fileName)
        // The operation's diagnostics are switched off as the tracker is dropped. A missing
        // tracker still clears both key sets.
        trackers.remove(key)?.operation?.setDiagnosticEnabled(false)
        activeKeys.remove(key)
        pendingKeys.remove(key)
    }

    private fun pauseTracker(tracker: DownloadTracker, cause: String, now: Long) {
        // Unlike switchCause, no event is logged here; the callers log before pausing.
        tracker.paused = true
        tracker.currentCause = cause
        tracker.causeStartedTime = now
        clearPendingPause(tracker)
        tracker.operation?.setDiagnosticEnabled(false)
        tracker.operation = null
        val key = key(tracker.account, tracker.fileName)
        activeKeys.remove(key)
        pendingKeys.remove(key)
    }

    private fun clearPendingPause(tracker: DownloadTracker) {
        tracker.pendingPauseElapsedTime = 0L
        tracker.pendingPauseWallTime = 0L
        tracker.pendingPauseCause = null
    }

    private fun reportCauseIfNeeded(tracker: DownloadTracker, boundary: String, nextCause: String, now: Long) {
        // normal and user_paused are not reported.
        if (!isFailureCause(tracker.currentCause)) return
        logDownloadEvent(
            tracker = tracker,
            boundary = boundary,
            cause = tracker.currentCause,
            nextCause = nextCause,
            causeStartedTime = tracker.causeStartedTime,
            removeTrackerAfter = false,
        )
        // Restarts the duration, so if the same cause goes on, the time already reported is not
        // counted again in a later event.
        tracker.causeStartedTime = now
    }

    private fun isFailureCause(cause: String): Boolean {
        return cause != "normal" && cause != "user_paused"
    }

    private fun isRemoteDiagnosisEnabled(): Boolean {
        return runCatching {
            // A missing remote config or a read error counts as disabled.
            ApplicationLoader.mFirebaseRemoteConfig?.getBoolean("download_diagnosis_enabled") == true
        }.getOrElse {
            logError(it)
            false
        }
    }

    private fun key(account: Int, fileName: String): String {
        // Example: account 1 and file a.mp4 give 1:a.mp4.
        return "$account:$fileName"
    }

    private fun hashKey(value: String): String {
        // Keeps the first 12 characters of the MD5 result, or unknown when MD5 returns null.
        return Utilities.MD5(sessionId + ":" + value)?.take(12) ?: "unknown"
    }

    private fun logError(throwable: Throwable) {
        // Failures inside FileLog are swallowed, so error logging cannot throw back into callers.
        runCatching { FileLog.e(throwable) }
    }

    /**
     * Example: 52,428,800 bytes falls into 10_100mb; 0 or a negative count gives none.
     */
    private fun bucketSize(bytes: Long): String {
        return when {
            bytes <= 0L -> "none"
            bytes < 10L * 1024L * 1024L -> "lt_10mb"
            bytes < 100L * 1024L * 1024L -> "10_100mb"
            bytes < 1024L * 1024L * 1024L -> "100mb_1gb"
            bytes < 4L * 1024L * 1024L * 1024L -> "1_4gb"
            else -> "gte_4gb"
        }
    }

    /**
     * Example: 45,000 ms gives 30_60s; 0 or a negative duration gives none.
     */
    private fun bucketCauseDuration(duration: Long): String {
        return when {
            duration <= 0L -> "none"
            duration < 1_000L -> "lt_1s"
            duration < 5_000L -> "1_5s"
            duration < 15_000L -> "5_15s"
            duration < 30_000L -> "15_30s"
            duration < 60_000L -> "30_60s"
            duration < 180_000L -> "1_3m"
            duration < 600_000L -> "3_10m"
            else -> "gte_10m"
        }
    }

    /**
     * Example: 51,200 bytes per second gives 32_100k. A speed of 0 gives lt_32k, not none.
     */
    private fun bucketSpeed(bytesPerSecond: Long): String {
        return when {
            bytesPerSecond < 32L * 1024L -> "lt_32k"
            bytesPerSecond < 100L * 1024L -> "32_100k"
            bytesPerSecond < 500L * 1024L -> "100_500k"
            bytesPerSecond < 2L * 1024L * 1024L -> "500k_2m"
            bytesPerSecond < 10L * 1024L * 1024L -> "2_10m"
            else -> "gte_10m"
        }
    }

    private fun networkTypeName(): String {
        // Any value other than 1 or 2 is reported as mobile.
        return when (ApplicationLoader.getCurrentNetworkType()) {
            1 -> "wifi"
            2 -> "roaming"
            else -> "mobile"
        }
    }
}
