/*
 * Collects telemetry for one video playback at a time and sends a single summary analytics event
 * when that playback ends. The outer reporter keeps the current PlaybackHandle. Player callbacks
 * become PlaybackEvent objects offered to the handle's bounded channels, and a PlaybackSession
 * coroutine, woken by a conflated signal, drains them and folds them into counters. Once the
 * handle is finished by release, replacement or completion, the session turns its counters into
 * coarse buckets and passes a PlaybackPayload to enqueueReport, which feeds a process-wide
 * KeyDispatcher that logs events on an IO scope. Report calls have no effect until openStream has
 * created a handle, which needs a non-idle state and a logged-in account.
 */
package app.analytics2

import android.os.Bundle
import android.os.SystemClock
import app.dialog.sync.IssueManager
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.telegram.messenger.FileLoadOperationStream
import org.telegram.messenger.UserConfig
import app.webauth.AccountState

internal class VideoTelemetryReporter {
    /**
     * Gate for openStream: while this is STATE_IDLE, no handle is created and null is returned.
     */
    private val state = AtomicInteger(STATE_IDLE)
    /**
     * Source of the occurrenceId given to each new PlaybackHandle, starting at 1.
     */
    private val occurrenceCounter = AtomicLong(0L)
    /**
     * The only handle that the report methods reach. A finished handle stays here until openStream
     * replaces it, or clears it when the account is not logged in.
     */
    private val currentHandle = AtomicReference<PlaybackHandle?>(null)
    /**
     * Elapsed-realtime time of a play request made while no live handle existed. 0 means none is
     * pending. The next openStream consumes it as the session's request start.
     */
    private val pendingStartMs = AtomicLong(0L)

    /**
     * Changes are ignored while a live handle exists, so the state only moves between playbacks.
     * Unknown values fall to idle; for example, setState(5) stores STATE_IDLE.
     */
    fun setState(value: Int) {
        if (currentHandle.get()?.isFinished() == false) return
        state.set(
            when (value) {
                STATE_STARTED -> STATE_STARTED
                STATE_PAUSED -> STATE_PAUSED
                else -> STATE_IDLE
            }
        )
    }

    /**
     * With a live handle, the request goes to its session. Otherwise the time is kept so that the
     * first-frame delay also covers opening the stream.
     */
    fun onPlayRequested() {
        val handle = currentHandle.get()
        if (handle != null && !handle.isFinished()) {
            handle.offerEvent(PlaybackEvent.PlayRequested(SystemClock.elapsedRealtime()))
            return
        }
        if (!AccountState.isLogin()) return
        // compareAndSet from 0 keeps the earliest request when several arrive before openStream.
        pendingStartMs.compareAndSet(0L, SystemClock.elapsedRealtime())
    }

    /**
     * This and the report methods below do nothing when there is no handle. On a finished handle,
     * offerEvent refuses the event.
     */
    fun reportVideoTrack(available: Boolean) {
        currentHandle.get()?.offerEvent(PlaybackEvent.VideoTrack(available))
    }

    fun reportVideoSize(width: Int, height: Int) {
        currentHandle.get()?.offerEvent(PlaybackEvent.VideoSize(width, height))
    }

    fun reportFirstFrame(renderTimeMs: Long) {
        currentHandle.get()?.offerEvent(PlaybackEvent.FirstFrame(renderTimeMs))
    }

    fun reportPreserveMedia() {
        currentHandle.get()?.offerEvent(PlaybackEvent.PreserveMedia)
    }

    fun reportPlaying(isPlaying: Boolean) {
        val handle = currentHandle.get() ?: return
        handle.offerEvent(PlaybackEvent.IsPlaying(isPlaying, SystemClock.elapsedRealtime()))
    }

    fun reportDiscontinuity(reason: Int) {
        currentHandle.get()?.offerEvent(PlaybackEvent.Discontinuity(reason))
    }

    fun reportError(throwable: Throwable?) {
        // The throwable is reduced to a coarse kind before queueing, so only that string reaches
        // the session.
        currentHandle.get()?.offerEvent(PlaybackEvent.Error(classifyError(throwable)))
    }

    fun reportPlaybackState(state: Int, positionMs: Long, durationMs: Long) {
        val handle = currentHandle.get()
        handle?.offerEvent(PlaybackEvent.PlaybackState(state, positionMs, durationMs, SystemClock.elapsedRealtime()))
    }

    /**
     * Ends the playback with reason "released". emitSummary turns this into "error" if an error
     * kind other than "none" was recorded.
     */
    fun reportReleased(positionMs: Long, durationMs: Long) {
        val handle = currentHandle.get()
        handle?.terminate("released", positionMs, durationMs, SystemClock.elapsedRealtime())
    }

    /**
     * A null identity keeps the handle's current keys and is marked unknown, so the session will
     * not treat it as a change of media. A non-null identity is hashed into fresh keys.
     */
    fun reportDataSource(uri: String?, identity: String?) {
        val handle = currentHandle.get() ?: return
        val resourceType = classifyScheme(uri)
        val resourceKey = if (identity == null) handle.resourceKey else buildResourceKey(resourceType, identity)
        val mediaIdentity = if (identity == null) handle.mediaIdentity else buildMediaKey(resourceType, identity)
        handle.offerEvent(
            PlaybackEvent.DataSource(
                resourceType = resourceType,
                resourceKey = resourceKey,
                mediaIdentity = mediaIdentity,
                identityKnown = identity != null
            )
        )
    }

    /**
     * Same key derivation as reportDataSource. The session handles both event types through
     * updateResource.
     */
    fun reportMediaIdentity(uri: String?, identity: String?) {
        val handle = currentHandle.get() ?: return
        val resourceType = classifyScheme(uri)
        val resourceKey = if (identity == null) handle.resourceKey else buildResourceKey(resourceType, identity)
        val mediaIdentity = if (identity == null) handle.mediaIdentity else buildMediaKey(resourceType, identity)
        handle.offerEvent(
            PlaybackEvent.MediaIdentity(
                resourceType = resourceType,
                resourceKey = resourceKey,
                identity = mediaIdentity,
                identityKnown = identity != null
            )
        )
    }

    fun recordPlaybackSpeed(speed: Float) {
        currentHandle.get()?.offerEvent(PlaybackEvent.PlaybackSpeed(speed))
    }

    /**
     * The handle serves as the stream callback receiver only while it is live.
     */
    fun getCurrentStream(): FileLoadOperationStream? {
        val handle = currentHandle.get()
        if (handle == null || handle.isFinished()) return null
        return handle
    }

    /**
     * Returns the handle that receives stream callbacks. A live handle is reused when
     * preserveOverride is set, or when it was opened with an explicit identity and the new media
     * key matches. Otherwise it is ended as "replaced" and a new handle is created.
     */
    fun openStream(
        url: String?,
        usePlayStartToken: Boolean,
        identity: String?,
        preserveOverride: Boolean
    ): FileLoadOperationStream? {
        // When idle, the existing handle is neither used nor touched.
        if (state.get() == STATE_IDLE) return null
        val resourceType = classifyScheme(url)
        // A null identity hashes the empty string, so all unidentified streams of the same
        // resource type share one key.
        val resourceKey = buildResourceKey(resourceType, identity)
        val mediaIdentity = buildMediaKey(resourceType, identity)
        val existing = currentHandle.get()
        val existingIdentity = existing?.mediaIdentity
        if (existing != null && !existing.isFinished()) {
            // Example: an existing handle opened with identity X, reopened with X and no
            // preserveOverride, is reused; reopening with Y replaces it.
            if (preserveOverride || (existing.overridden && mediaIdentity == existingIdentity)) {
                if (preserveOverride) {
                    existing.offerEvent(PlaybackEvent.PreserveMedia)
                }
                // A handle opened without identity learns the new keys. They are sent as known
                // even when this call's identity is null.
                if (!existing.overridden) {
                    existing.offerEvent(
                        PlaybackEvent.MediaIdentity(
                            resourceType = resourceType,
                            resourceKey = resourceKey,
                            identity = mediaIdentity,
                            identityKnown = true
                        )
                    )
                }
                // In the session, PrepareAgain resets the recorded error kind to "none", so an
                // earlier error does not turn a later release into "error".
                existing.offerEvent(PlaybackEvent.PrepareAgain)
                return existing
            }
            // Position -1 and duration Long.MIN_VALUE make emitSummary fall back to the session's
            // last observed position and duration.
            existing.terminate("replaced", -1L, Long.MIN_VALUE, SystemClock.elapsedRealtime())
        }
        // The reference is dropped even though the previous handle may still be referenced by the
        // stream. Pending start data is discarded as well.
        if (!AccountState.isLogin()) {
            currentHandle.set(null)
            pendingStartMs.set(0L)
            return null
        }
        // Start time priority: a pending play request, then the current time if usePlayStartToken
        // is set, else 0, meaning unknown until a PlayRequested event supplies it.
        val consumedStart = pendingStartMs.getAndSet(0L)
        val startElapsed =
            when {
                consumedStart != 0L -> consumedStart
                usePlayStartToken -> SystemClock.elapsedRealtime()
                else -> 0L
            }
        return PlaybackHandle(
            occurrenceId = occurrenceCounter.incrementAndGet(),
            resourceType = resourceType,
            resourceKey = resourceKey,
            mediaIdentity = mediaIdentity,
            overridden = identity != null
        ).also { handle ->
            val session = PlaybackSession(
                handle = handle,
                resourceKey = resourceKey,
                resourceType = resourceType,
                mediaIdentity = mediaIdentity,
                identityKnown = identity != null,
                requestStartMs = startElapsed,
                emitter = ::enqueueReport
            )
            // The handle is published before the drain job starts. Events offered in between wait
            // in the channel, and the conflated signal keeps one wake-up for them.
            currentHandle.set(handle)
            session.startDrainJob()
        }
    }

    /**
     * Matches the simple class name in a fixed order and the first match wins. For example,
     * "HttpTimeoutException" yields "timeout" because Timeout is checked before Http.
     */
    private fun classifyError(throwable: Throwable?): String {
        if (throwable == null) return "unknown"
        val name = throwable.javaClass.simpleName
        return when {
            name.contains("Timeout", ignoreCase = true) -> "timeout"
            name.contains("Decoder", ignoreCase = true) ||
                name.contains("Codec", ignoreCase = true) -> "decoder"
            name.contains("Source", ignoreCase = true) ||
                name.contains("Http", ignoreCase = true) -> "source"
            name.contains("Network", ignoreCase = true) -> "network"
            else -> "unknown"
        }
    }

    /**
     * Creates the shared dispatcher lazily. If another thread installs one first, the locally
     * built one is cancelled before it starts and the winner is used. A payload refused by a full
     * channel is counted in droppedEvents.
     */
    private fun enqueueReport(payload: ReportPayload) {
        var dispatcher = activeSession.get()
        if (dispatcher == null) {
            dispatcher = KeyDispatcher()
            if (activeSession.compareAndSet(null, dispatcher)) {
                dispatcher.startDrainJob()
            } else {
                dispatcher.cancelAll()
                dispatcher = activeSession.get()
            }
        }
        val offered = dispatcher?.offerPayload(payload) ?: false
        if (!offered) {
            droppedEvents.incrementAndGet()
        }
    }

    /**
     * One per process, held in the companion. Its channel holds 64 payloads, and trySend never
     * suspends the caller.
     */
    private class KeyDispatcher {
        private val queue = Channel<ReportPayload>(64)
        private val scope = CoroutineScope(SupervisorJob() + IssueManager.options.io)

        fun offerPayload(payload: ReportPayload): Boolean =
            queue.trySend(payload).isSuccess

        fun startDrainJob() {
            // Runs until cancelAll, logging each payload under the account selected at send time.
            // frameTimeOrNull returns null, so toBundle never adds ping_ms.
            scope.launch {
                for (payload in queue) {
                    try {
                        IssueManager.config.logEventByName(
                            payload.eventName,
                            payload.toBundle(frameTimeOrNull()),
                            UserConfig.selectedAccount
                        )
                    } catch (_: Throwable) {
                        // A failed report does not stop the loop.
                    }
                }
            }
        }

        fun cancelAll() {
            queue.cancel()
            scope.cancel()
        }
    }

    /**
     * Producer side of one playback. It stays live while state holds SentinelState, and finish
     * swaps in a TerminalHolder exactly once.
     */
    private class PlaybackHandle(
        private val occurrenceId: Long,
        private val resourceType: String,
        val resourceKey: String,
        val mediaIdentity: String,
        val overridden: Boolean
    ) : FileLoadOperationStream {
        private val state = AtomicReference<Any>(SentinelState)
        /**
         * Counts callers between acquireSendSlot and their finally block.
         */
        private val pendingRequests = AtomicLong(0L)
        /**
         * Holds up to 64 events; further offers are refused until the session drains.
         */
        private val eventQueue = Channel<PlaybackEvent>(64)
        private val limitQueue = Channel<LimitEvent>(16)
        /**
         * Makes sure the terminal event reaches only one pollTerminal caller.
         */
        private val terminalTaken = AtomicBoolean(false)
        /**
         * Conflated, so any number of offers collapse into a single pending wake-up for the
         * session loop.
         */
        private val drainSignal = Channel<Unit>(Channel.CONFLATED)
        /**
         * Attempt numbers currently claimed. 0 marks a free slot, which is why offerLimit rejects
         * attempts that are not positive.
         */
        private val activeTokens = AtomicLongArray(64)

        /**
         * No work is needed on new data; only error tokens are tracked.
         */
        override fun newDataAvailable() = Unit

        override fun onTelegramErrorToken(attempt: Long, token: String?) {
            offerLimit(attempt, token)
        }

        /**
         * Returns false when finished or when the 64-slot queue is full. The session is woken only
         * when the event was queued.
         */
        fun offerEvent(event: PlaybackEvent): Boolean {
            if (!acquireSendSlot()) return false
            val offered = try {
                val result = eventQueue.trySend(event).isSuccess
                if (result) {
                    drainSignal.trySend(Unit)
                }
                result
            } finally {
                pendingRequests.decrementAndGet()
            }
            return offered
        }

        /**
         * Rejects attempts that are not positive and empty tokens, then claims a slot for the
         * attempt. A slot is released only when the send fails. So an attempt number queued once
         * is refused afterwards, and once all 64 slots are held, every new attempt is refused.
         */
        fun offerLimit(attempt: Long, token: String?): Boolean {
            if (attempt <= 0L || token.isNullOrEmpty()) return false
            if (!acquireSendSlot()) return false
            val offered = try {
                if (!claimToken(attempt)) {
                    // Returning inside try still runs the finally block, so the pending count
                    // stays balanced.
                    return false
                }
                val result = limitQueue.trySend(LimitEvent(attempt, token)).isSuccess
                if (!result) {
                    releaseToken(attempt)
                }
                if (result) {
                    drainSignal.trySend(Unit)
                }
                result
            } finally {
                pendingRequests.decrementAndGet()
            }
            return offered
        }

        /**
         * Only the first caller moves the state off SentinelState. Later calls, such as a release
         * after a replacement, return false. Queued events are discarded so that none is processed
         * after the end, and the session is then woken.
         */
        fun finish(reason: String, positionMs: Long, durationMs: Long, atMs: Long): Boolean {
            if (!state.compareAndSet(SentinelState, TerminalHolder(TerminalEvent(reason, positionMs, durationMs, atMs)))) {
                return false
            }
            drainQueues()
            drainSignal.trySend(Unit)
            return true
        }

        /**
         * Ignores whether this call won the finish.
         */
        fun terminate(reason: String, positionMs: Long, durationMs: Long, atMs: Long) {
            finish(reason, positionMs, durationMs, atMs)
        }

        fun isFinished(): Boolean = state.get() !== SentinelState

        suspend fun awaitDrained() {
            drainSignal.receive()
        }

        /**
         * Check, increment, then check again: a finish that lands between the first check and the
         * increment is caught by the second check.
         */
        private fun acquireSendSlot(): Boolean {
            if (state.get() !== SentinelState) return false
            pendingRequests.incrementAndGet()
            if (state.get() !== SentinelState) {
                pendingRequests.decrementAndGet()
                return false
            }
            return true
        }

        /**
         * Discards everything still queued; the limit queue is emptied first.
         */
        fun drainQueues() {
            while (limitQueue.tryReceive().isSuccess) {
            }
            while (eventQueue.tryReceive().isSuccess) {
            }
        }

        fun pollEvent(): PlaybackEvent? = eventQueue.tryReceive().getOrNull()

        /**
         * The terminal event is handed out at most once, even if polled from several places.
         */
        fun pollTerminal(): TerminalEvent? {
            val value = state.get()
            if (value is TerminalHolder && terminalTaken.compareAndSet(false, true)) {
                return value.terminal
            }
            return null
        }

        fun pollLimitEvent(): LimitEvent? = limitQueue.tryReceive().getOrNull()

        /**
         * Frees any slot holding this attempt number.
         */
        private fun releaseToken(attempt: Long) {
            for (index in 0 until activeTokens.length()) {
                activeTokens.compareAndSet(index, attempt, 0L)
            }
        }

        /**
         * First pass refuses an attempt that already holds a slot. Second pass claims the first
         * free slot by compareAndSet. Returns false when no slot is free.
         */
        private fun claimToken(attempt: Long): Boolean {
            for (index in 0 until activeTokens.length()) {
                if (activeTokens.get(index) == attempt) return false
            }
            for (index in 0 until activeTokens.length()) {
                if (activeTokens.compareAndSet(index, 0L, attempt)) return true
            }
            return false
        }

        /**
         * Compared by identity with !== to tell a live handle from a finished one.
         */
        private object SentinelState
        private class TerminalHolder(val terminal: TerminalEvent)
    }

    /**
     * Consumer side of one playback. Its mutable fields are read and written only from its drain
     * coroutine.
     */
    private class PlaybackSession(
        private val handle: PlaybackHandle,
        private var resourceKey: String,
        private var resourceType: String,
        private var mediaIdentity: String,
        private var identityKnown: Boolean,
        private var requestStartMs: Long,
        private val emitter: (ReportPayload) -> Unit
    ) {
        private val scope = CoroutineScope(SupervisorJob() + IssueManager.options.io)
        /**
         * -1 means no state seen yet, so the first PlaybackState is always applied.
         */
        private var lastState = -1
        /**
         * Long.MIN_VALUE means unknown, and bucketDuration reports any negative value as
         * "unknown".
         */
        private var durationMs: Long = Long.MIN_VALUE
        /**
         * Stays null until both the request start and a render time are known, and is set only
         * once.
         */
        private var firstFrameDelayMs: Long? = null
        private var renderTimeMs: Long? = null
        private var positionMs: Long = 0L
        /**
         * 0 means no playing stretch is open.
         */
        private var playStartMs: Long = 0L
        private var watchMs: Long = 0L
        private var started = false
        private var isPlaying = false
        private var hasVideo = false
        private var hasFirstFrame = false
        private var bufferCount = 0
        /**
         * Start of the open buffering stretch; 0 when none is open.
         */
        private var bufferStartMs: Long = 0L
        private var isBuffering = false
        private var bufferTotalMs: Long = 0L
        private var stallCount = 0
        private var limitCount = 0
        private var limitToken: String? = null
        /**
         * Slots 0 to 5 hold discontinuity reasons 0 to 5; slot 6 holds all other reasons.
         */
        private val stateCounts = IntArray(7)
        private var videoHeight = 0
        private var videoWidth = 0
        private var playbackSpeed = 1f
        private var errorKind = "none"
        private var prepareAgain = false
        private var summaryEmitted = false

        /**
         * Waits for a wake-up, then drains. The loop ends when drainEvents reports the playback
         * over, or when anything throws.
         */
        fun startDrainJob() {
            scope.launch {
                try {
                    while (true) {
                        handle.awaitDrained()
                        if (drainEvents()) return@launch
                    }
                } catch (_: Throwable) {
                    // Any failure ends this session's loop.
                }
            }
        }

        /**
         * Checks the terminal event first, then limit events, then playback events, and re-checks
         * isFinished after each poll so nothing is processed after the end. Returns true when the
         * session is done, or false when the queues are empty and the playback is still live.
         */
        private fun drainEvents(): Boolean {
            while (true) {
                val terminal = handle.pollTerminal()
                if (terminal != null) {
                    handle.drainQueues()
                    emitSummary(terminal)
                    return true
                }
                // The playback is finished but another caller took the terminal, for example
                // finishWith here, so the loop stops without a second summary.
                if (handle.isFinished()) {
                    handle.drainQueues()
                    return true
                }
                val limitEvent = handle.pollLimitEvent()
                if (limitEvent != null) {
                    if (handle.isFinished()) {
                        handle.drainQueues()
                        handle.pollTerminal()?.let(::emitSummary)
                        return true
                    }
                    recordLimit(limitEvent)
                    continue
                }
                // An empty event queue leaves the loop for the final finished check.
                val event = handle.pollEvent() ?: break
                if (handle.isFinished()) {
                    handle.drainQueues()
                    handle.pollTerminal()?.let(::emitSummary)
                    return true
                }
                if (handleEvent(event)) {
                    return true
                }
            }
            if (handle.isFinished()) {
                handle.drainQueues()
                handle.pollTerminal()?.let(::emitSummary)
                return true
            }
            return false
        }

        /**
         * Returns true only when the event itself ended the playback.
         */
        private fun handleEvent(event: PlaybackEvent): Boolean {
            when (event) {
                PlaybackEvent.PrepareAgain -> errorKind = "none"
                is PlaybackEvent.DataSource -> {
                    if (updateResource(event.resourceType, event.resourceKey, event.mediaIdentity, event.identityKnown)) return true
                }
                is PlaybackEvent.MediaIdentity -> {
                    if (updateResource(event.resourceType, event.resourceKey, event.identity, event.identityKnown)) return true
                }
                is PlaybackEvent.PlayRequested -> {
                    // The request start is kept from openStream if one was set there.
                    if (requestStartMs == 0L) {
                        requestStartMs = event.atMs
                    }
                    computeFirstFrameDelay()
                    markStarted()
                }
                is PlaybackEvent.VideoTrack -> {
                    hasVideo = hasVideo || event.available
                    markStarted()
                }
                is PlaybackEvent.IsPlaying -> {
                    isPlaying = event.value
                    if (event.value) {
                        markStarted()
                        // The playing stretch begins only after the playback counts as started.
                        if (started && playStartMs == 0L) {
                            playStartMs = event.atMs
                        }
                    } else if (started && playStartMs != 0L) {
                        // Example: playing from 10_000 to 25_000 adds 15_000 ms of watch time. A
                        // negative difference adds 0.
                        watchMs += (event.atMs - playStartMs).coerceAtLeast(0L)
                        playStartMs = 0L
                    }
                }
                is PlaybackEvent.PlaybackState -> {
                    if (applyPlaybackState(event)) return true
                }
                is PlaybackEvent.Discontinuity -> recordStateVisit(event.reason)
                is PlaybackEvent.FirstFrame -> recordRenderTime(event.renderTimeMs)
                is PlaybackEvent.VideoSize -> {
                    if (event.width > 0 && event.height > 0) {
                        videoWidth = event.width
                        videoHeight = event.height
                        hasVideo = true
                        markStarted()
                    }
                }
                is PlaybackEvent.PlaybackSpeed -> playbackSpeed = event.speed
                is PlaybackEvent.Error -> errorKind = event.kind
                PlaybackEvent.PreserveMedia -> {
                    prepareAgain = true
                }
            }
            return false
        }

        /**
         * After PreserveMedia, the type is always taken, and the keys are taken unless that would
         * replace a known identity with an unknown one; the flag is then cleared. Otherwise an
         * unknown identity never overwrites a known one. A different known identity after start
         * ends the playback as "replaced", while before start it is simply adopted.
         */
        private fun updateResource(type: String, key: String, identity: String, known: Boolean): Boolean {
            if (prepareAgain) {
                resourceType = type
                if (known || !identityKnown) {
                    resourceKey = key
                    mediaIdentity = identity
                    identityKnown = identityKnown || known
                }
                prepareAgain = false
                return false
            }
            if (!known && identityKnown) {
                resourceType = type
                return false
            }
            if (identityKnown && known && mediaIdentity.isNotEmpty() && mediaIdentity != identity) {
                if (started) {
                    return finishWith(
                        "replaced",
                        positionMs = positionMs,
                        durationMs = durationMs,
                        atMs = SystemClock.elapsedRealtime()
                    )
                }
            }
            resourceType = type
            resourceKey = key
            mediaIdentity = identity
            identityKnown = identityKnown || known
            return false
        }

        /**
         * If this session won the finish, the summary uses the given values. If it lost, any
         * terminal not yet taken is emitted instead. Returns true in either case.
         */
        private fun finishWith(reason: String, positionMs: Long, durationMs: Long, atMs: Long): Boolean {
            if (handle.finish(reason, positionMs, durationMs, atMs)) {
                emitSummary(TerminalEvent(reason, positionMs, durationMs, atMs))
            } else {
                handle.pollTerminal()?.let(::emitSummary)
            }
            return true
        }

        /**
         * Negative position or duration keeps the last known value. A state equal to the previous
         * one changes nothing further. State 2 opens a buffering stretch, and any other state
         * closes it; for example, 2 at 1_000 then 3 at 1_800 adds 800 ms. stallCount counts every
         * stretch, while bufferCount counts only those after the first frame.
         */
        private fun applyPlaybackState(event: PlaybackEvent.PlaybackState): Boolean {
            if (event.positionMs >= 0L) {
                positionMs = event.positionMs
            }
            if (event.durationMs >= 0L) {
                durationMs = event.durationMs
            }
            if (event.state == lastState) return false
            lastState = event.state
            when (event.state) {
                // Buffering
                2 -> {
                    if (!isBuffering) {
                        isBuffering = true
                        bufferStartMs = event.atMs
                        stallCount += 1
                        if (hasFirstFrame) {
                            bufferCount += 1
                        }
                    }
                }
                else -> {
                    if (isBuffering) {
                        isBuffering = false
                        bufferTotalMs += (event.atMs - bufferStartMs).coerceAtLeast(0L)
                        bufferStartMs = 0L
                    }
                }
            }
            // Ended
            if (event.state == 4) {
                // Passes the event's raw values; negative ones are replaced by the session's
                // values in emitSummary.
                return finishWith(
                    "completed",
                    positionMs = event.positionMs,
                    durationMs = event.durationMs,
                    atMs = event.atMs
                )
            }
            return false
        }

        private fun recordRenderTime(renderTimeMs: Long) {
            hasFirstFrame = true
            this.renderTimeMs = renderTimeMs
            computeFirstFrameDelay()
            markStarted()
        }

        /**
         * Example: request at 5_000 and render at 5_700 gives 700. A render before the request
         * gives -1, which is bucketed as "unknown".
         */
        private fun computeFirstFrameDelay() {
            if (firstFrameDelayMs != null || requestStartMs == 0L) return
            val renderTime = renderTimeMs ?: return
            firstFrameDelayMs = if (renderTime >= requestStartMs) renderTime - requestStartMs else -1L
        }

        /**
         * Started requires both a video signal and playing. If no playing stretch is open, it
         * opens one now.
         */
        private fun markStarted() {
            if (started || !hasVideo || !isPlaying) return
            started = true
            if (playStartMs == 0L) {
                playStartMs = SystemClock.elapsedRealtime()
            }
        }

        private fun recordStateVisit(reason: Int) {
            // Reasons 0..5 get their own slot, anything else is counted in the last one.
            val index =
                when (reason) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    4 -> 4
                    5 -> 5
                    else -> 6
                }
            // Each slot stops growing at 9999.
            if (stateCounts[index] < 9999) {
                stateCounts[index] += 1
            }
        }

        private fun recordLimit(event: LimitEvent) {
            // The count is capped at 64. Only the first token is kept, cut to 100 characters.
            if (limitCount < 64) {
                limitCount += 1
            }
            if (limitToken == null) {
                limitToken = event.token.take(100)
            }
        }

        /**
         * Runs at most once, and sends nothing if the playback never started. Open playing and
         * buffering stretches are closed at the terminal time before bucketing.
         */
        private fun emitSummary(terminal: TerminalEvent) {
            if (summaryEmitted) return
            summaryEmitted = true
            if (!started) {
                return
            }
            if (isPlaying && playStartMs != 0L) {
                watchMs += (terminal.atMs - playStartMs).coerceAtLeast(0L)
                playStartMs = 0L
            }
            if (isBuffering && bufferStartMs != 0L) {
                bufferTotalMs += (terminal.atMs - bufferStartMs).coerceAtLeast(0L)
                isBuffering = false
                bufferStartMs = 0L
            }
            val exitReason =
                if (terminal.reason == "released" && errorKind != "none") {
                    "error"
                } else {
                    terminal.reason
                }
            // Terminal values are used when non-negative; otherwise the last observed values are
            // used. A "replaced" terminal from openStream (-1, Long.MIN_VALUE) thus uses the
            // session's position and duration.
            val durationBucket = bucketDuration(terminal.durationMs.takeIf { it >= 0L } ?: durationMs)
            val watchBucket = bucketWatchRatio(terminal.positionMs.takeIf { it >= 0L } ?: positionMs, terminal.durationMs.takeIf { it >= 0L } ?: durationMs)
            // Watch time is bucketed with the buffer thresholds.
            val playMsBucket = bucketBuffer(watchMs)
            val firstFrameMsBucket = bucketFirstFrame(firstFrameDelayMs, hasFirstFrame)
            val bufferMsBucket = bucketTimeline(bufferTotalMs, stallCount, bufferCount)
            val discontinuityCounts = buildStateCounts()
            val errorKind = errorKind
            val downloadLimit = limitToken
            val videoSize = bucketResolution(videoWidth, videoHeight)
            val playbackSpeed = bucketSpeed(playbackSpeed)
            emitter(
                PlaybackPayload(
                    exitReason = exitReason,
                    durationBucket = durationBucket,
                    watchBucket = watchBucket,
                    playMsBucket = playMsBucket,
                    firstFrameMsBucket = firstFrameMsBucket,
                    bufferMsBucket = bufferMsBucket,
                    discontinuityCounts = discontinuityCounts,
                    errorKind = errorKind,
                    downloadLimit = downloadLimit,
                    videoSize = videoSize,
                    playbackSpeed = playbackSpeed,
                    resourceType = resourceType
                )
            )
        }

        /**
         * Example: 4_999 ms gives "1_5s", and 5_000 ms gives "5_15s".
         */
        private fun bucketBuffer(valueMs: Long): String {
            if (valueMs < 0L) return "unknown"
            return when {
                valueMs < 1000L -> "lt_1s"
                valueMs < 5000L -> "1_5s"
                valueMs < 15000L -> "5_15s"
                valueMs < 60000L -> "15_60s"
                valueMs < 300000L -> "1_5m"
                else -> "gte_5m"
            }
        }

        /**
         * Example: 12_000 ms, 2 stalls and 1 rebuffer give "d=lt_15s|n=2_3|r=1".
         */
        private fun bucketTimeline(valueMs: Long, stallCount: Int, bufferCount: Int): String {
            val d = bucketDuration(valueMs)
            val n = bucketCount(stallCount)
            val r = bucketCount(bufferCount)
            return "d=$d|n=$n|r=$r"
        }

        /**
         * Null with a first frame means the request start was never known. Null without one means
         * no frame was shown.
         */
        private fun bucketFirstFrame(valueMs: Long?, hadFirstFrame: Boolean): String {
            if (valueMs == null) {
                return if (hadFirstFrame) "unknown" else "no_frame"
            }
            if (valueMs < 0L) return "unknown"
            return when {
                valueMs < 1000L -> "lt_1s"
                valueMs < 3000L -> "1_3s"
                valueMs < 10000L -> "3_10s"
                else -> "gte_10s"
            }
        }

        private fun bucketCount(count: Int): String {
            return when {
                count <= 0 -> "0"
                count == 1 -> "1"
                count <= 3 -> "2_3"
                else -> "gte_4"
            }
        }

        /**
         * Example: 90_000 ms falls under 5 * 60_000 and gives "1_5m".
         */
        private fun bucketDuration(valueMs: Long): String {
            if (valueMs < 0L) {
                return "unknown"
            }
            return when {
                valueMs < 15_000L -> "lt_15s"
                valueMs < 60_000L -> "15_60s"
                valueMs < 5 * 60_000L -> "1_5m"
                valueMs < 15 * 60_000L -> "5_15m"
                else -> "gte_15m"
            }
        }

        /**
         * Example: position 30_000 of 120_000 gives a ratio of 0.25, which is "25_50". A duration
         * of zero or less gives "unknown".
         */
        private fun bucketWatchRatio(positionMs: Long, durationMs: Long): String {
            if (positionMs < 0L || durationMs <= 0L) return "unknown"
            val ratio = positionMs.toDouble() / durationMs.toDouble()
            return when {
                ratio <= 0.0 -> "0"
                ratio < 0.25 -> "lt_25"
                ratio < 0.5 -> "25_50"
                ratio < 0.9 -> "50_90"
                else -> "gte_90"
            }
        }

        /**
         * Exact float match only; 1.1f gives "other".
         */
        private fun bucketSpeed(speed: Float): String {
            return when (speed) {
                0.75f -> "0_75"
                1.0f -> "1_0"
                1.25f -> "1_25"
                1.5f -> "1_5"
                2.0f -> "2_0"
                else -> "other"
            }
        }

        /**
         * Buckets by height alone; for example, 1280x720 gives "720_1080p".
         */
        private fun bucketResolution(width: Int, height: Int): String {
            if (width <= 0 || height <= 0) return "unknown"
            if (height < 360) return "lt_360p"
            if (height < 720) return "360_720p"
            if (height < 1080) return "720_1080p"
            return "gte_1080p"
        }

        /**
         * Example output: "a=0|s=2|sa=0|k=0|r=0|i=0|u=1", one field per stateCounts slot in index
         * order.
         */
        private fun buildStateCounts(): String {
            return buildString(7 + 9 * 6) {
                append("a=")
                append(stateCounts[0])
                append("|s=")
                append(stateCounts[1])
                append("|sa=")
                append(stateCounts[2])
                append("|k=")
                append(stateCounts[3])
                append("|r=")
                append(stateCounts[4])
                append("|i=")
                append(stateCounts[5])
                append("|u=")
                append(stateCounts[6])
            }
        }

    }

    /**
     * occurrenceId holds the attempt number passed to offerLimit.
     */
    private data class LimitEvent(val occurrenceId: Long, val token: String)
    private data class TerminalEvent(
        val reason: String,
        val positionMs: Long,
        val durationMs: Long,
        val atMs: Long
    )

    private sealed interface PlaybackEvent {
        data class IsPlaying(val value: Boolean, val atMs: Long) : PlaybackEvent
        data class PlayRequested(val atMs: Long) : PlaybackEvent
        data class VideoTrack(val available: Boolean) : PlaybackEvent
        data class VideoSize(val width: Int, val height: Int) : PlaybackEvent
        data class FirstFrame(val renderTimeMs: Long) : PlaybackEvent
        data class PlaybackState(val state: Int, val positionMs: Long, val durationMs: Long, val atMs: Long) : PlaybackEvent

        data class PlaybackSpeed(val speed: Float) : PlaybackEvent

        data class Error(val kind: String) : PlaybackEvent

        data object PreserveMedia : PlaybackEvent

        data class Discontinuity(val reason: Int) : PlaybackEvent

        data object PrepareAgain : PlaybackEvent

        data class MediaIdentity(
            val resourceType: String,
            val resourceKey: String,
            val identity: String,
            val identityKnown: Boolean
        ) : PlaybackEvent

        data class DataSource(
            val resourceType: String,
            val resourceKey: String,
            val mediaIdentity: String,
            val identityKnown: Boolean
        ) : PlaybackEvent
    }

    /**
     * eventName selects the logged event, and toBundle builds its parameters.
     */
    private interface ReportPayload {
        fun toBundle(frameTimeMs: Long?): Bundle
        val eventName: String
    }

    private data class PlaybackPayload(
        val exitReason: String,
        val durationBucket: String,
        val watchBucket: String,
        val playMsBucket: String,
        val firstFrameMsBucket: String,
        val bufferMsBucket: String,
        val discontinuityCounts: String,
        val errorKind: String,
        val downloadLimit: String?,
        val videoSize: String,
        val playbackSpeed: String,
        val resourceType: String
    ) : ReportPayload {
        override val eventName: String = "video_playback"

        /**
         * download_limit is omitted when null or empty. ping_ms is added only for a non-null,
         * non-negative frame time.
         */
        override fun toBundle(frameTimeMs: Long?): Bundle {
            return Bundle().apply {
                putString("exit_reason", exitReason)
                putString("duration_bucket", durationBucket)
                putString("watch_bucket", watchBucket)
                putString("play_ms_bucket", playMsBucket)
                putString("first_frame_ms_bucket", firstFrameMsBucket)
                putString("buffer_ms_bucket", bufferMsBucket)
                putString("discontinuity_counts", discontinuityCounts)
                putString("error_kind", errorKind)
                if (!downloadLimit.isNullOrEmpty()) {
                    putString("download_limit", downloadLimit.take(100))
                }
                putString("video_size", videoSize)
                putString("playback_speed", playbackSpeed)
                putString("resource_type", resourceType)
                if (frameTimeMs != null && frameTimeMs >= 0L) {
                    putString("ping_ms", frameTimeMs.toString())
                }
            }
        }
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_STARTED = 1
        const val STATE_PAUSED = 2
        /**
         * Shared by every reporter instance, so all playbacks report through one dispatcher.
         */
        private val activeSession = AtomicReference<KeyDispatcher?>(null)
        private val droppedEvents = AtomicLong(0L)

        private fun classifyScheme(uri: String?): String {
            val lower = uri?.substringBefore(':')?.lowercase(Locale.ROOT) ?: return "unknown"
            return when (lower) {
                "tg", "http", "https", "rtmp", "mtproto" -> "remote"
                "file", "asset", "content", "data", "rawresource" -> "local"
                else -> "unknown"
            }
        }

        private fun buildResourceKey(resourceType: String, identity: String?): String {
            return digestKey("resource", resourceType, identity, "rk_")
        }

        private fun buildMediaKey(resourceType: String, identity: String?): String {
            return digestKey("media", resourceType, identity, "mi_")
        }

        private fun frameTimeOrNull(): Long? {
            return null
        }

        /**
         * The identity is capped at 4096 characters. The tag keeps "rk_" and "mi_" keys distinct
         * for the same identity. The first 12 digest bytes become 24 lowercase hex characters
         * after the prefix. If hashing fails, the prefix plus "unavailable" is returned.
         */
        private fun digestKey(tag: String, resourceType: String, identity: String?, prefix: String): String {
            val sanitized = identity?.take(4096).orEmpty()
            val input = "$tag|$resourceType|$sanitized"
            val digest =
                try {
                    MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
                } catch (_: Throwable) {
                    return "${prefix}unavailable"
                }
            val out = StringBuilder(prefix.length + 24)
            out.append(prefix)
            for (i in 0 until minOf(12, digest.size)) {
                val value = digest[i].toInt() and 0xFF
                out.append("0123456789abcdef"[value ushr 4])
                out.append("0123456789abcdef"[value and 0x0F])
            }
            return out.toString()
        }
    }
}
