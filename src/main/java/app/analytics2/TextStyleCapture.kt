/*
 * Records, after a configurable delay, how a message's formatting entities and the spans built
 * from them look, and streams that snapshot into the TLog file log as chunked JSON. It then
 * fetches the same message from the server and logs its entities for comparison. The delay comes
 * from Remote Config: startFetch, refreshConfig, onConfigFetched and the private onConfigActivated
 * chain into the public onConfigActivated, which swaps currentConfig. start registers a
 * CaptureToken and a lazy timer job that calls finishCapture, while stop or a config change
 * releases the token. A token stays live only while its CaptureConfig is still the stored object
 * and it is not finished, and the writers, jobs and log lines recheck this before they act.
 */
package app.analytics2

import android.os.Build
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanmerex.tlog.TLog
import com.lanmerex.tlog.appender.FileAppender
import com.lanmerex.tlog.logger.AppenderLogger
import app.dispatch.DispatcherProvider
import app.dialog.sync.IssueManager
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Components.TextStyleSpan
import org.telegram.ui.Components.URLSpanReplacement

/**
 * Holds all capture state as process-wide singletons, so tokens from every account share one
 * config, one token registry and one coroutine scope.
 */
object TextStyleCapture {

    /**
     * Set once startFetch has begun the first fetch and cleared again only if that start throws,
     * so later calls do nothing.
     */
    private val captureStarted = AtomicBoolean(false)
    /**
     * True while a fetch or activation is in flight; refreshConfig returns early while it is set,
     * and each completion path clears it.
     */
    private val configFetching = AtomicBoolean(false)
    /**
     * Becomes true after the first successful activation; until then the public onConfigActivated
     * ignores calls, so the timeout stays 0 and start returns null.
     */
    private val configActivated = AtomicBoolean(false)

    /**
     * Starts with a 0 timeout, which disables capture. A new CaptureConfig object is stored only
     * when the timeout changes, and tokens compare their config to it by identity, so replacing it
     * makes every older token stale.
     */
    private val currentConfig = AtomicReference(CaptureConfig(0))
    /**
     * Maps a token to its server fetch job so cancelStaleJobs can cancel the fetches of stale
     * tokens; each entry removes itself when its job completes.
     */
    private val cancelCaptureStatic = ConcurrentHashMap<CaptureToken, Job>()
    /**
     * Registry of tokens not yet released, used as a set whose values are always true, so a config
     * change can find and cancel them.
     */
    private val captureTokens = ConcurrentHashMap<CaptureToken, Boolean>()

    /**
     * Created on first use, so no scope or dispatcher is set up until a timer or server fetch is
     * first launched.
     */
    private val scope = lazy { createScope() }

    /**
     * Its identity, not its value, marks a config generation: two configs with the same timeout
     * still differ for isCurrentCaptureLocal.
     */
    class CaptureConfig(val timeoutMs: Long)

    /**
     * Live references to the message data being rendered; they are read only when the timer fires,
     * and releaseCapture clears them so the token stops holding the text.
     */
    class CaptureRefs(
        val entities: ArrayList<TLRPC.MessageEntity>?,
        val text: CharSequence?,
        val spannable: Spannable?
    )

    /**
     * Snapshot of the message's account, id, peer ids and dates taken at start, used later to
     * build the server request and to match the response.
     */
    class MessageIdentity(
        val accountId: Int,
        val messageId: Int,
        val channelId: Long,
        val chatId: Long,
        val userId: Long,
        val date: Int,
        val editDate: Int
    )

    /**
     * One capture in progress, created by start and handed back to the caller for stop.
     */
    class CaptureToken(
        val config: CaptureConfig,
        val callSite: String,
        val userId: Long,
        val allowedFlags: Int,
        val identity: MessageIdentity,
        refs: CaptureRefs
    ) {
        /**
         * Read and cleared by releaseCapture on whichever thread releases the token, hence
         * volatile.
         */
        @Volatile
        var timeoutJob: Job? = null
        /**
         * Set to null by finishCapture when it takes the references and by releaseCapture, so the
         * references are read at most once.
         */
        val refs = AtomicReference<CaptureRefs?>(refs)
        /**
         * 0 while waiting, 1 once finishCapture has claimed the capture, 2 once stopped or
         * released; only the move from 0 to 1 lets a capture run.
         */
        val activeCount = AtomicInteger(0)
        /**
         * Set by stop; finishCapture skips the capture when it is set, and writeCaptureLog reports
         * its value before and after reading the references.
         */
        val cancelled = AtomicBoolean(false)
        /**
         * Set by cancelCapture; once true, isCurrentCaptureLocal fails, which halts the writers,
         * jobs and log lines for this token.
         */
        val finished = AtomicBoolean(false)
        /**
         * Monotonic clock at creation; the timer waits until startMillis plus timeoutMs, and
         * elapsedMs is measured from it.
         */
        val startMillis = SystemClock.elapsedRealtime()
    }

    /**
     * Mutable per-capture summary filled while the body is written and later sent to Crashlytics.
     */
    private class CaptureState {
        /**
         * Starts true and is cleared by recordReadError on the first problem.
         */
        var readComplete = true
        var readError: String? = null
        /**
         * -1 means not read; recordCaptureFailure leaves out counts below zero.
         */
        var entityCount = -1
        var spanCount = -1
    }

    /**
     * Returns null when capture is disabled by a timeout of 0 or less, or when setup throws;
     * otherwise it returns the token, even one cancelled at once because the config changed during
     * setup. The timer job is created lazily so timeoutJob and the completion handler are attached
     * before it can run, and its completion for any reason releases the token without cancelling.
     * Example: with timeoutMs 3000 the job sleeps until about 3000 ms after startMillis, then
     * calls finishCapture.
     */
    @JvmStatic
    fun start(
        callSite: String,
        accountId: Int,
        entities: ArrayList<TLRPC.MessageEntity>?,
        text: CharSequence?,
        spannable: Spannable?,
        flags: Int,
        message: TLRPC.Message
    ): CaptureToken? {
        // Kept outside the try so the catch can cancel a token that was already registered.
        var token: CaptureToken? = null
        try {
            val config = currentConfig.get()
            val timeoutMs = config.timeoutMs
            if (timeoutMs <= 0) return null
            val userId = UserConfig.getInstance(accountId).clientUserId
            val peer = message.peer_id
            val identity = MessageIdentity(
                accountId,
                message.id,
                peer?.channel_id ?: 0L,
                peer?.chat_id ?: 0L,
                peer?.user_id ?: 0L,
                message.date,
                message.edit_date
            )
            val refs = CaptureRefs(entities, text, spannable)
            val createdToken = CaptureToken(
                config,
                callSite,
                userId,
                flags,
                identity,
                refs
            )
            token = createdToken
            // Registered before the job starts so a concurrent config change can find and cancel
            // it.
            captureTokens[createdToken] = true
            val timeoutJob = getScope().launch(start = CoroutineStart.LAZY) {
                // The deadline counts from the token's creation, so any delay before the job runs
                // is subtracted. Example: created at 10000 ms with a 3000 ms timeout and run at
                // 10200 ms, it waits 2800 ms.
                val currentTimeoutMs = createdToken.startMillis + timeoutMs
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val remainingMs = currentTimeoutMs - elapsedRealtime
                if (remainingMs > 0L) {
                    delay(remainingMs)
                }
                // Skips the capture when the job was cancelled while waiting, as stop does.
                if (isActive) {
                    finishCapture(createdToken)
                }
            }
            createdToken.timeoutJob = timeoutJob
            timeoutJob.invokeOnCompletion {
                releaseCapture(createdToken, false)
            }
            // Rechecks after setup: if the config was swapped meanwhile, the job is never started
            // and the token is cancelled instead.
            if (isCurrentCaptureLocal(createdToken)) {
                timeoutJob.start()
                return createdToken
            }
            cancelCapture(createdToken)
            return createdToken
        } catch (_: Throwable) {
            if (token != null) {
                cancelCapture(token)
            }
            return null
        }
    }

    /**
     * Starts the Remote Config refresh at most once per process; a null config does nothing and
     * leaves later calls free to try.
     */
    @JvmStatic
    fun startFetch(remoteConfig: FirebaseRemoteConfig?) {
        try {
            if (remoteConfig != null && captureStarted.compareAndSet(false, true)) {
                refreshConfig(remoteConfig)
            }
        } catch (_: Throwable) {
            // Lets a later call retry when starting the fetch threw.
            captureStarted.set(false)
        }
    }

    /**
     * Applies the activated timeout, synchronized so two activations cannot interleave the compare
     * and the swap. A missing, unparsable or non-positive value becomes 0, which makes start
     * return null. Example: " 5000 " yields 5000, while "-1" or "abc" yields 0.
     */
    @JvmStatic
    @Synchronized
    fun onConfigActivated(
        remoteConfig: FirebaseRemoteConfig?
    ) {
        try {
            // Ignores calls until the private activation callback has succeeded once.
            if (!configActivated.get()) return
            var timeoutMs = 0L
            try {
                val value = remoteConfig?.getValue("dialog_style_capture_timeout_ms")
                // only values delivered by the server count
                if (value != null && value.source == 2) {
                    timeoutMs = value.asString().trim().toLongOrNull()
                        ?.takeIf { it > 0L } ?: 0L
                }
            } catch (_: Throwable) {
                timeoutMs = 0L
            }
            // An unchanged timeout keeps the current config object, so running captures stay
            // valid.
            if (currentConfig.get().timeoutMs == timeoutMs) return
            currentConfig.set(CaptureConfig(timeoutMs))
            // Cancels the server fetches of stale tokens first, then every registered token still
            // tied to an older config object.
            cancelStaleJobs()
            for (token in captureTokens.keys) {
                if (token.config !== currentConfig.get()) {
                    cancelCapture(token)
                }
            }
        } catch (_: Throwable) {
            // On any failure, falls back to a disabled config and cancels every token and stale
            // server job.
            try {
                currentConfig.set(CaptureConfig(0))
                cancelStaleJobs()
                for (token in captureTokens.keys) {
                    cancelCapture(token)
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Ends a capture from the caller's side; a null token is ignored. If the timer has not fired
     * yet, moving activeCount from 0 to 2 stops finishCapture from claiming it; if a capture
     * already holds it, the compare fails and the set cancelled flag shows up as runningAfterRead
     * false. In both cases the token is released and its timer job cancelled.
     */
    @JvmStatic
    fun stop(token: CaptureToken?) {
        if (token == null) return
        try {
            token.cancelled.set(true)
            token.activeCount.compareAndSet(0, 2)
        } catch (_: Throwable) {
            releaseCapture(token, true)
            return
        }
        releaseCapture(token, true)
    }

    /**
     * Turns the callback-based ConnectionsManager request into a suspending call. It resumes with
     * the delegate's response and error, or with (null, null) if sending throws, and cancels
     * itself when the capture no longer belongs to the client. Cancelling the coroutine cancels
     * the network request by its id.
     */
    private suspend fun sendRequest(
        token: CaptureToken,
        request: TLObject
    ): Pair<TLObject?, TLRPC.TL_error?> {
        return suspendCancellableCoroutine { continuation ->
            val accountInstance = ConnectionsManager.getInstance(token.identity.accountId)
            // Stays 0 until sendRequest returns an id, so a cancellation arriving earlier has
            // nothing to cancel here and is handled by the check after the id is stored.
            val requestIdRef = AtomicInteger(0)
            continuation.invokeOnCancellation {
                try {
                    val requestId = requestIdRef.get()
                    if (requestId != 0) {
                        accountInstance.cancelRequest(requestId, true)
                    }
                } catch (_: Throwable) {
                }
            }
            try {
                if (!continuation.isActive || !isCaptureOwnedByClient(token)) {
                    continuation.cancel()
                    return@suspendCancellableCoroutine
                }
                val requestId = accountInstance.sendRequest(request, RequestDelegate { response, error ->
                    try {
                        // The delegate may still fire after cancellation or timeout; resuming is
                        // skipped then.
                        if (continuation.isActive) {
                            continuation.resumeWith(Result.success(Pair(response, error)))
                        }
                    } catch (_: Throwable) {
                        continuation.cancel()
                    }
                })
                requestIdRef.set(requestId)
                // Covers a cancellation that happened between sending and storing the id.
                if (!continuation.isActive) {
                    try {
                        accountInstance.cancelRequest(requestId, true)
                    } catch (_: Throwable) {
                    }
                }
            } catch (_: Throwable) {
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(Pair(null, null)))
                }
            }
        }
    }

    /**
     * Fetches Remote Config with a zero cache expiration and continues in onConfigFetched;
     * overlapping calls return while configFetching is set. Being public, it can also refresh
     * outside startFetch's one-time guard.
     */
    fun refreshConfig(remoteConfig: FirebaseRemoteConfig) {
        try {
            if (!configFetching.compareAndSet(false, true)) return
            // Wall-clock start, compared later with the config's fetch time to reject results
            // older than this request.
            val fetchStartMs = System.currentTimeMillis()
            remoteConfig.fetch(0L).addOnCompleteListener { fetchTask ->
                onConfigFetched(remoteConfig, fetchStartMs, fetchTask)
            }
        } catch (_: Throwable) {
            configFetching.set(false)
        }
    }

    /**
     * Activates only a fetch that succeeded, finished no earlier than this request began and
     * reports a last fetch status of -1; any other outcome clears configFetching and stops.
     */
    private fun onConfigFetched(
        remoteConfig: FirebaseRemoteConfig,
        fetchStartMs: Long,
        task: Task<Void>
    ) {
        try {
            if (!task.isSuccessful ||
                remoteConfig.info.fetchTimeMillis < fetchStartMs ||
                remoteConfig.info.lastFetchStatus != -1
            ) {
                configFetching.set(false)
                return
            }
            remoteConfig.activate().addOnCompleteListener { activateTask ->
                onConfigActivated(remoteConfig, activateTask)
            }
        } catch (_: Throwable) {
            configFetching.set(false)
        }
    }

    /**
     * After a successful activation, marks activation done and passes the config to the public
     * onConfigActivated and to IssueManager; configFetching is cleared in every case so a later
     * refresh can run.
     */
    private fun onConfigActivated(
        remoteConfig: FirebaseRemoteConfig,
        task: Task<Boolean>
    ) {
        try {
            if (task.isSuccessful) {
                configActivated.set(true)
                onConfigActivated(remoteConfig)
                IssueManager.onConfigActivated(remoteConfig)
            }
        } catch (_: Throwable) {
        } finally {
            configFetching.set(false)
        }
    }

    /**
     * Cancels the server fetch of every token that is no longer current; the entries are removed
     * by each job's completion handler, not here.
     */
    private fun cancelStaleJobs() {
        for ((token, job) in cancelCaptureStatic) {
            if (!isCurrentCaptureLocal(token)) {
                job.cancel()
            }
        }
    }

    // Fetches the same message from the server and logs its entities next to the local capture.
    private fun scheduleTimeout(token: CaptureToken, captureId: String) {
        // Only the client whose account still has the user recorded at start fetches; the check
        // repeats inside the job, after the response and before every write.
        if (!isCaptureOwnedByClient(token)) return
        // Lazy so it is registered in cancelCaptureStatic and has its completion handler before it
        // can run.
        val serverJob = getScope().launch(start = CoroutineStart.LAZY) {
            val requestTimeUtcMs = System.currentTimeMillis()
            try {
                if (!isCaptureOwnedByClient(token)) return@launch
                val identity = token.identity
                // Messages without a positive id or without any peer id cannot be requested, so
                // only a status is logged for them.
                if (identity.messageId <= 0 ||
                    identity.channelId == 0L && identity.chatId == 0L && identity.userId == 0L
                ) {
                    writeServerCapture(token, captureId, requestTimeUtcMs, "unsupported_message", null)
                    return@launch
                }
                val request: TLObject
                // Channel messages need an input channel carrying the cached access hash; other
                // messages are requested by id alone.
                if (identity.channelId != 0L) {
                    val chat = MessagesController.getInstance(identity.accountId).getChat(identity.channelId)
                    if (chat == null || chat.access_hash == 0L) {
                        writeServerCapture(token, captureId, requestTimeUtcMs, "channel_access_unavailable", null)
                        return@launch
                    }
                    val getMessages = TLRPC.TL_channels_getMessages()
                    request = getMessages
                    val channel: TLRPC.InputChannel = TLRPC.TL_inputChannel()
                    channel.channel_id = identity.channelId
                    channel.access_hash = chat.access_hash
                    getMessages.channel = channel
                    getMessages.id.add(identity.messageId)
                } else {
                    val getMessages = TLRPC.TL_messages_getMessages()
                    request = getMessages
                    getMessages.id.add(identity.messageId)
                }
                // Gives up after 120000 ms, two minutes; the network request is then cancelled
                // through sendRequest's cancellation handler.
                val result = withTimeout(120000L) {
                    sendRequest(token, request)
                }
                val response = result.first
                val error = result.second
                if (!isCaptureOwnedByClient(token)) return@launch
                // Picks the first returned message whose id and all three peer ids equal the local
                // ones and which is not an empty message; for a non-channel message the channel_id
                // must be 0 as well.
                val messages = response as? TLRPC.messages_Messages
                val message = messages?.messages?.firstOrNull { candidate ->
                    candidate.id == identity.messageId &&
                        candidate !is TLRPC.TL_messageEmpty &&
                        candidate.peer_id?.channel_id == identity.channelId &&
                        candidate.peer_id?.chat_id == identity.chatId &&
                        candidate.peer_id?.user_id == identity.userId
                }
                // The first matching case wins, so an RPC error takes precedence. Example: no
                // error and a response holding no matching message gives message_unavailable.
                val status = when {
                    error != null -> "rpc_error"
                    response == null -> "request_failed"
                    messages == null -> "unexpected_response"
                    message == null -> "message_unavailable"
                    else -> "complete"
                }
                writeServerCapture(token, captureId, requestTimeUtcMs, status, message, error?.code)
            } catch (_: TimeoutCancellationException) {
                writeServerCapture(token, captureId, requestTimeUtcMs, "request_timeout", null)
            } catch (_: CancellationException) {
                // a cancelled request is not recorded
            } catch (_: Throwable) {
                writeServerCapture(token, captureId, requestTimeUtcMs, "request_failed", null)
            }
        }
        // Registered so a config change can cancel it; removing by key and job keeps any later job
        // stored for the same token.
        cancelCaptureStatic[token] = serverJob
        serverJob.invokeOnCompletion {
            cancelCaptureStatic.remove(token, serverJob)
        }
        // Rechecks after registering, in case the config or the user changed meanwhile.
        if (!isCaptureOwnedByClient(token)) {
            serverJob.cancel()
            return
        }
        serverJob.start()
    }

    /**
     * Streams one JSON object describing the server copy of the message between BEGIN and END
     * lines, in the same part format as the local capture but tagged source=server. Nothing is
     * written without a TLog AppenderLogger that has an available FileAppender. A flush is
     * requested only when the stream completed, the END line was written and the logger is
     * unchanged.
     */
    private fun writeServerCapture(
        token: CaptureToken,
        captureId: String,
        requestTimeUtcMs: Long,
        status: String,
        message: TLRPC.Message?,
        errorCode: Int? = null
    ) {
        var partWriter: PartWriter? = null
        try {
            if (!isCaptureOwnedByClient(token)) return
            val logger = TLog.getLogger() as? AppenderLogger ?: return
            val appender = logger.appenderList
                ?.filterIsInstance<FileAppender>()
                ?.firstOrNull { it.isAvailable } ?: return
            partWriter = PartWriter(token, captureId, "server")
            val writer = OutputStreamWriter(partWriter, Charsets.UTF_8)
            TLog.e("TextStyleCapture", "BEGIN id=$captureId source=server format=stream_v1")
            // sameVersionMetadata compares the server date and edit date with the ones seen
            // locally, so a later edit shows as false.
            val metadata = JSONObject()
                .put("schemaVersion", 1)
                .put("captureId", captureId)
                .put("source", "server")
                .put("userId", token.userId)
                .put("callSite", token.callSite)
                .put("requestTimeUtcMs", requestTimeUtcMs)
                .put("captureTimeUtcMs", System.currentTimeMillis())
                .put("status", status)
                .put("errorCode", errorCode ?: JSONObject.NULL)
                .put("localMessageDate", token.identity.date)
                .put("localMessageEditDate", token.identity.editDate)
                .put("messageDate", message?.date ?: JSONObject.NULL)
                .put("messageEditDate", message?.edit_date ?: JSONObject.NULL)
                .put(
                    "sameVersionMetadata",
                    if (message != null) {
                        message.date == token.identity.date && message.edit_date == token.identity.editDate
                    } else {
                        JSONObject.NULL
                    }
                )
                .put("offsetUnit", "UTF-16")
                .put("textLength", message?.message?.length ?: JSONObject.NULL)
            // the closing brace is left off so the entities can follow inside the same object
            writer.write(metadata.toString().dropLast(1))
            val entities = message?.entities
            // Appends the entity block by hand; observedCount is written as null when the server
            // message or its entities are missing.
            writer.write(",\"entities\":{\"isNull\":${entities == null},\"observedCount\":${entities?.size ?: "null"},\"items\":[")
            if (entities != null) {
                for (index in entities.indices) {
                    // Stops mid-stream once the capture is no longer the client's, and then no END
                    // line is written.
                    if (!isCaptureOwnedByClient(token)) return
                    if (index > 0) writer.write(",")
                    writer.write(entityToJson(entities[index]).put("index", index).toString())
                }
            }
            // Closes the items array, the entities object and the outer object left open above.
            writer.write("]}}")
            writer.close()
            if (isCaptureOwnedByClient(token) && partWriter.finish() && TLog.getLogger() === logger) {
                appender.requestFlush()
            }
        } catch (_: Throwable) {
            try {
                if (isCaptureOwnedByClient(token)) {
                    TLog.e("TextStyleCapture", "server_capture_failed id=$captureId")
                }
            } catch (_: Throwable) {
            }
        } finally {
            try {
                // Drops the buffer so later writes to this PartWriter are ignored, and clears the
                // digest.
                partWriter?.reset()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Marks the token finished, which makes isCurrentCaptureLocal fail at once, then releases it
     * and cancels its timer job.
     */
    private fun cancelCapture(token: CaptureToken) {
        try {
            token.finished.set(true)
        } catch (_: Throwable) {
            releaseCapture(token, true)
            return
        }
        releaseCapture(token, true)
    }

    /**
     * Runs on the timer job. It captures only if the token is current and not stopped, claims it
     * by moving activeCount from 0 to 1, and takes the references so they are read once; each path
     * ends by releasing the token without cancelling the running job.
     */
    private fun finishCapture(token: CaptureToken) {
        try {
            if (!isCurrentCaptureLocal(token) || token.cancelled.get()) {
                releaseCapture(token, false)
                return
            }
            if (!token.activeCount.compareAndSet(0, 1)) {
                releaseCapture(token, false)
                return
            }
            val refs = token.refs.getAndSet(null)
            if (refs == null) {
                releaseCapture(token, false)
                return
            }
            writeCaptureLog(token, refs)
        } catch (_: Throwable) {
            releaseCapture(token, false)
            return
        }
        releaseCapture(token, false)
    }

    /**
     * Writes the parameters object: allowedFlags, the source text length, the message entities and
     * the spannable's character style spans, each read defensively so a failed read records an
     * error code. Its shape is {allowedFlags, messageText:{length}, entities:{isNull,
     * observedCount, items}, text:{length, spans:{observedCount, items}}}.
     */
    private fun writeCaptureBody(
        writer: Writer,
        refs: CaptureRefs,
        token: CaptureToken,
        state: CaptureState
    ) {
        val textLength = try {
            refs.text?.length
        } catch (_: Throwable) {
            recordReadError(state, "source_read_failed")
            null
        }
        val entityCount = try {
            // A null list counts as 0 entities, with isNull written as true.
            refs.entities?.size ?: 0
        } catch (_: Throwable) {
            recordReadError(state, "entities_read_failed")
            null
        }
        // A failed read becomes -1 so recordCaptureFailure leaves the count out.
        state.entityCount = entityCount ?: -1
        writer.write(
            "{\"allowedFlags\":" +
                "${token.allowedFlags}" +
                ",\"messageText\":"
        )
        writer.write(JSONObject().put("length", textLength ?: JSONObject.NULL).toString())
        writer.write(",\"entities\":{\"isNull\":${refs.entities == null},\"observedCount\":${entityCount ?: "null"},\"items\":[")
        val entityCountValue = entityCount ?: 0
        // The count taken above bounds the loop; if the list shrank, get throws and the loop stops
        // with entities_read_failed.
        for (i in 0 until entityCountValue) {
            // Returns with the JSON still open once the capture is stale; PartWriter drops the
            // bytes of a stale token and its finish then returns false.
            if (!isCurrentCaptureLocal(token)) return
            val item = try {
                entityToJson(refs.entities?.get(i)).put("index", i)
            } catch (_: Throwable) {
                recordReadError(state, "entities_read_failed")
                break
            }
            if (i > 0) writer.write(",")
            writer.write(item.toString())
        }
        // Compares the size again after the loop. Example: 3 entities counted and 4 present now
        // records entities_changed.
        try {
            if (refs.entities != null) {
                val currentEntityCount = refs.entities.size
                if (entityCount == null || currentEntityCount != entityCount) {
                    recordReadError(state, "entities_changed")
                }
            }
        } catch (_: Throwable) {
            recordReadError(state, "entities_read_failed")
        }
        writer.write("]},\"text\":{")
        val spannable = refs.spannable
        val spannableLength = try {
            spannable?.length
        } catch (_: Throwable) {
            recordReadError(state, "target_read_failed")
            null
        }
        writer.write("\"length\":${spannableLength ?: "null"}")
        // Only an exact SpannableString is read; null or any other class, subclasses included,
        // closes text and the body without a spans block.
        if (spannable == null || spannable.javaClass != SpannableString::class.java) {
            recordReadError(state, "unsupported_spannable")
            writer.write("}}")
            return
        }
        val spans = try {
            spannable.getSpans(0, spannable.length, CharacterStyle::class.java)
        } catch (_: Throwable) {
            recordReadError(state, "spans_read_failed")
            null
        }
        // -1 when getSpans failed, so the count is left out of the Crashlytics keys.
        state.spanCount = spans?.size ?: -1
        writer.write(",\"spans\":{\"observedCount\":${spans?.size ?: "null"},\"items\":[")
        if (spans != null) {
            for (i in spans.indices) {
                if (!isCurrentCaptureLocal(token)) return
                val item = try {
                    val span = spans[i]
                    val start = spannable.getSpanStart(span)
                    val end = spannable.getSpanEnd(span)
                    // Offsets outside 0..length, or reversed, mean the span changed while being
                    // read; the item is still written with those offsets.
                    if (start < 0 || end < start || end > spannable.length) {
                        recordReadError(state, "span_changed")
                    }
                    val type = when (span?.javaClass) {
                        TextStyleSpan::class.java -> "TextStyleSpan"
                        URLSpanReplacement::class.java -> "URLSpanReplacement"
                        else -> "other"
                    }
                    val spanFlags = spannable.getSpanFlags(span)
                    // Only the two known span classes carry a style run, and for them its flags
                    // and url entity are written.
                    val styleRun = when (span?.javaClass) {
                        TextStyleSpan::class.java -> (span as TextStyleSpan).getTextStyleRun()
                        URLSpanReplacement::class.java -> (span as URLSpanReplacement).getTextStyleRun()
                        else -> null
                    }
                    val spanItem = JSONObject()
                        .put("index", i)
                        .put("type", type)
                        .put("start", start)
                        .put("end", end)
                        .put("spanFlags", spanFlags)
                        .put(
                            "styleRun",
                            if (styleRun == null) {
                                JSONObject.NULL
                            } else {
                                JSONObject()
                                    .put("flags", styleRun.flags)
                                    .put(
                                        "urlEntity",
                                        styleRun.urlEntity?.let { entity -> entityToJson(entity) }
                                            ?: JSONObject.NULL
                                    )
                            }
                        )
                    spanItem
                } catch (_: Throwable) {
                    // A failure on one span ends the list there; earlier items stay written.
                    recordReadError(state, "spans_read_failed")
                    break
                }
                if (i > 0) writer.write(",")
                writer.write(item.toString())
            }
        }
        // Closes items, spans, text and the parameters object.
        writer.write("]}}}")
    }

    /**
     * Produces one local capture under a fresh random id: a BEGIN line, PART lines carrying the
     * JSON and an END line with part count, byte count and SHA-256. captureStatus and
     * logWriteStatus start pessimistic and advance as steps succeed, so the finally block reports
     * how far it got. A server fetch is scheduled only after the END line was written.
     */
    private fun writeCaptureLog(token: CaptureToken, refs: CaptureRefs) {
        val logId = UUID.randomUUID().toString()
        val captureTimeUtcMs = System.currentTimeMillis()
        val elapsedMs = SystemClock.elapsedRealtime() - token.startMillis
        val state = CaptureState()
        // Stays read_failed unless the whole body and tail were written.
        var captureStatus = "read_failed"
        var logWriteStatus = "not_written"
        var partWriter: PartWriter? = null
        try {
            if (!isCurrentCaptureLocal(token)) return
            val logger = TLog.getLogger()
            val appender = (logger as? AppenderLogger)?.appenderList
                ?.filterIsInstance<FileAppender>()
                ?.firstOrNull { fileAppender -> fileAppender.isAvailable }
            if (appender == null) {
                logWriteStatus = "file_unavailable"
                return
            }
            partWriter = PartWriter(token, logId)
            val writer = OutputStreamWriter(partWriter, Charsets.UTF_8)
            // From here on, any throw leaves write_failed in the report.
            logWriteStatus = "write_failed"
            TLog.e("TextStyleCapture", "BEGIN id=$logId source=local format=stream_v1")
            val trigger = JSONObject()
                .put("timeoutMs", token.config.timeoutMs)
                .put("elapsedMs", elapsedMs)
            val metadata = JSONObject()
                .put("schemaVersion", 1)
                .put("captureId", logId)
                .put("userId", token.userId)
                .put("captureTimeUtcMs", captureTimeUtcMs)
                .put("callSite", token.callSite)
                .put("source", "local")
                .put("messageDate", token.identity.date)
                .put("messageEditDate", token.identity.editDate)
                .put("trigger", trigger)
            // Whether stop had been called before the references are read; compared with
            // runningAfterRead, it shows a stop that happened during the read.
            val runningBeforeRead = !token.cancelled.get()
            // the closing brace is left off so the parameters can be streamed into the same object
            writer.write(metadata.toString().dropLast(1))
            writer.write(",\"parameters\":")
            writeCaptureBody(writer, refs, token, state)
            val capture = JSONObject()
                .put("offsetUnit", "UTF-16")
                .put("mode", "reference_read_after_timeout")
                .put("runningBeforeRead", runningBeforeRead)
                .put("runningAfterRead", !token.cancelled.get())
                .put("readComplete", state.readComplete)
                .put("readError", state.readError ?: JSONObject.NULL)
            val tail = JSONObject().put("capture", capture)
            val applicationContext = ApplicationLoader.applicationContext
            val versionCode = applicationContext.packageManager
                .getPackageInfo(applicationContext.packageName, 0).versionCode
            val environment = JSONObject()
                .put("appVersionCode", versionCode)
                .put("androidApi", Build.VERSION.SDK_INT)
            tail.put("environment", environment)
            writer.write(",")
            // Dropping the tail's opening brace merges capture and environment into the open outer
            // object, and the tail's closing brace closes it. Example:
            // {"capture":{...},"environment":{...}} is written as
            // "capture":{...},"environment":{...}} after the comma.
            writer.write(tail.toString().substring(1))
            writer.close()
            captureStatus = if (state.readComplete) "complete" else "partial"
            // finish fails when the token went stale; the status then stays write_failed and no
            // server fetch starts.
            if (partWriter.finish()) {
                logWriteStatus = if (TLog.getLogger() !== logger) {
                    "logger_changed"
                } else if (appender.requestFlush()) {
                    "flush_requested"
                } else {
                    "flush_failed"
                }
                scheduleTimeout(token, logId)
            }
        } catch (_: Throwable) {
            if (isCurrentCaptureLocal(token)) {
                try {
                    TLog.e("TextStyleCapture", "capture_failed id=$logId")
                } catch (_: Throwable) {
                }
            }
        } finally {
            try {
                // Releases the buffer first so no further bytes reach the log.
                partWriter?.reset()
            } catch (_: Throwable) {
            }
            try {
                // Reports to Crashlytics on every outcome, file_unavailable included, as long as
                // the token is still current.
                if (isCurrentCaptureLocal(token)) {
                    recordCaptureFailure(token, logId, captureTimeUtcMs, elapsedMs, state, captureStatus, logWriteStatus)
                }
            } catch (_: Throwable) {
                try {
                    TLog.e("TextStyleCapture", "index_failed id=$logId")
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Any error marks the read incomplete, but only the first code is kept. Example:
     * entities_changed then span_changed leaves readError as entities_changed.
     */
    private fun recordReadError(state: CaptureState, code: String) {
        state.readComplete = false
        if (state.readError == null) {
            state.readError = code
        }
    }

    /**
     * Sets Crashlytics custom keys describing the capture, adding entityCount and spanCount only
     * when they were read, then records a TimeoutException2 so the keys accompany a non-fatal
     * report. The keys are set on the shared Crashlytics instance.
     */
    private fun recordCaptureFailure(
        token: CaptureToken,
        captureId: String,
        captureTimeUtcMs: Long,
        elapsedMs: Long,
        state: CaptureState,
        captureStatus: String,
        logWriteStatus: String
    ) {
        val keyBuilder = CustomKeysAndValues.Builder()
            .putString("captureId", captureId)
            .putLong("userId", token.userId)
            .putLong("captureTimeUtcMs", captureTimeUtcMs)
            .putString("callSite", token.callSite)
            .putLong("timeoutMs", token.config.timeoutMs)
            .putLong("elapsedMs", elapsedMs)
            .putString("captureStatus", captureStatus)
            .putString("logWriteStatus", logWriteStatus)
        if (state.entityCount >= 0) keyBuilder.putInt("entityCount", state.entityCount)
        if (state.spanCount >= 0) keyBuilder.putInt("spanCount", state.spanCount)
        FirebaseCrashlytics.getInstance().setCustomKeys(keyBuilder.build())
        FirebaseCrashlytics.getInstance().recordException(TimeoutException2())
    }

    /**
     * Background dispatcher under a SupervisorJob, so one failed or cancelled capture job does not
     * cancel the others.
     */
    private fun createScope(): CoroutineScope {
        val context = SupervisorJob().plus(DispatcherProvider.dispatchers().background())
        // failures inside capture jobs are dropped
        return CoroutineScope(context.plus(CoroutineExceptionHandler { _, _ -> }))
    }

    /**
     * Requires the token to be current and the account's client user id to still equal the one
     * recorded at start, so a user change stops server fetches and writes.
     */
    private fun isCaptureOwnedByClient(token: CaptureToken): Boolean {
        return isCurrentCaptureLocal(token) &&
            UserConfig.getInstance(token.identity.accountId).clientUserId == token.userId
    }

    /**
     * A token is current while its config is still the stored object and cancelCapture has not
     * marked it finished; stop alone does not make it stale.
     */
    private fun isCurrentCaptureLocal(token: CaptureToken): Boolean {
        return currentConfig.get() === token.config && !token.finished.get()
    }

    /**
     * Cleanup shared by every end path and harmless to repeat: drops the references, detaches the
     * timer job, forces activeCount to 2 so finishCapture cannot claim the token, and removes it
     * from the registry. The timer job is cancelled only when cancelJob is true; the timer's own
     * completion passes false. Each step has its own try so one failure does not skip the rest.
     */
    private fun releaseCapture(token: CaptureToken, cancelJob: Boolean) {
        try {
            token.refs.set(null)
        } catch (_: Throwable) {
        }
        var timeoutJob: Job? = null
        try {
            timeoutJob = token.timeoutJob
            token.timeoutJob = null
        } catch (_: Throwable) {
            timeoutJob = null
        }
        try {
            token.activeCount.set(2)
        } catch (_: Throwable) {
        }
        try {
            captureTokens.remove(token)
        } catch (_: Throwable) {
        }
        if (cancelJob && timeoutJob != null) {
            try {
                timeoutJob.cancel()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Maps an entity to {type, offset, length}. Classes are matched exactly, so a subclass or
     * unlisted class becomes other, and a null entity gives type null with null offset and length.
     */
    private fun entityToJson(entity: TLRPC.MessageEntity?): JSONObject {
        val type = when (entity?.javaClass) {
            TLRPC.TL_messageEntityBold::class.java -> "bold"
            TLRPC.TL_messageEntityItalic::class.java -> "italic"
            TLRPC.TL_messageEntityUnderline::class.java -> "underline"
            TLRPC.TL_messageEntityStrike::class.java -> "strike"
            TLRPC.TL_messageEntitySpoiler::class.java -> "spoiler"
            TLRPC.TL_messageEntityCode::class.java -> "code"
            TLRPC.TL_messageEntityPre::class.java -> "pre"
            TLRPC.TL_messageEntityUrl::class.java -> "url"
            TLRPC.TL_messageEntityTextUrl::class.java -> "text_url"
            TLRPC.TL_messageEntityMention::class.java -> "mention"
            TLRPC.TL_messageEntityMentionName::class.java -> "mention_name"
            TLRPC.TL_inputMessageEntityMentionName::class.java -> "input_mention_name"
            TLRPC.TL_messageEntityCustomEmoji::class.java -> "custom_emoji"
            TLRPC.TL_messageEntityBlockquote::class.java -> "blockquote"
            else -> if (entity == null) "null" else "other"
        }
        return JSONObject()
            .put("type", type)
            .put("offset", entity?.offset ?: JSONObject.NULL)
            .put("length", entity?.length ?: JSONObject.NULL)
    }

    private fun getScope(): CoroutineScope {
        return scope.value
    }

    /**
     * Recorded only as the carrier for the custom keys set just before it.
     */
    private class TimeoutException2 : RuntimeException("TextStyleCaptureTimeout")

    // Streams the capture into the log as numbered parts without splitting UTF-8 sequences,
    // and hashes every byte written for the closing END line.
    private class PartWriter(
        private val token: CaptureToken,
        private val captureId: String,
        private val source: String = "local"
    ) : OutputStream(), AutoCloseable {
        /**
         * Nulled by reset; afterwards writes and flushes do nothing and finish returns false.
         */
        private var buffer: ByteArray? = ByteArray(4096)
        /**
         * Covers every byte accepted, including bytes still held back in the buffer, so the END
         * hash spans the bytes of all parts in order.
         */
        private val digest = MessageDigest.getInstance("SHA-256")
        private var partIndex = 0L
        private var totalBytes = 0L
        private var pendingBytes = 0

        /**
         * Single-byte writes go through the array path.
         */
        override fun write(value: Int) {
            write(byteArrayOf(value.toByte()), 0, 1)
        }

        /**
         * Copies into the 4096-byte buffer, hashing as it goes, and emits a part each time the
         * buffer fills. Once the token goes stale the loop stops and the remaining bytes are
         * dropped uncounted.
         */
        override fun write(bytes: ByteArray, offset: Int, length: Int) {
            val partBuffer = buffer ?: return
            var offsetRead = offset
            val endRead = offset + length
            while (offsetRead < endRead && isCurrentCaptureLocal(token)) {
                val byteCount = minOf(partBuffer.size - pendingBytes, endRead - offsetRead)
                System.arraycopy(bytes, offsetRead, partBuffer, pendingBytes, byteCount)
                digest.update(bytes, offsetRead, byteCount)
                totalBytes += byteCount.toLong()
                offsetRead += byteCount
                pendingBytes += byteCount
                if (pendingBytes == partBuffer.size) {
                    flushPart(false)
                }
            }
        }

        /**
         * Does nothing, so closing the OutputStreamWriter wrapped around it flushes encoded bytes
         * here without ending the capture; finish does that.
         */
        override fun close() = Unit

        fun reset() {
            buffer = null
            pendingBytes = 0
            digest.reset()
        }

        /**
         * Flushes everything pending as the last part, then logs the END line with the part count,
         * total bytes and hex SHA-256. Returns false without an END line when the token went stale
         * or reset already ran.
         */
        fun finish(): Boolean {
            if (!isCurrentCaptureLocal(token)) return false
            if (buffer == null) return false
            flushPart(true)
            if (!isCurrentCaptureLocal(token)) return false
            val sha256 = digest.digest().joinToString("") { byte -> "%02x".format(byte) }
            TLog.e(
                "TextStyleCapture",
                "END id=$captureId source=$source parts=$partIndex bytes=$totalBytes sha256=$sha256"
            )
            return true
        }

        /**
         * Logs the pending bytes as one PART line and shifts any held-back bytes to the front. A
         * final flush sends everything; otherwise a multi-byte UTF-8 character cut at the buffer
         * end waits for the next part so each line decodes whole.
         */
        private fun flushPart(final: Boolean) {
            val partBuffer = buffer ?: return
            if (pendingBytes == 0 || !isCurrentCaptureLocal(token)) return
            var flushBytes = pendingBytes
            if (!final) {
                // hold back a trailing multi-byte character that is not complete yet
                var index = flushBytes - 1
                // Walks back over continuation bytes to the lead byte of the last character.
                while (index > 0 && (partBuffer[index].toInt() and 0xC0) == 0x80) {
                    index--
                }
                val first = partBuffer[index].toInt() and 0xFF
                // The lead byte gives the character's full length. Example: a full 4096-byte
                // buffer ending in E2 82: index is 4094, 4096 minus 4094 is 2, less than 3, so
                // 4094 bytes are flushed and the 2 bytes move to the front.
                val charBytes = when {
                    first < 0x80 -> 1
                    first < 0xE0 -> 2
                    first < 0xF0 -> 3
                    else -> 4
                }
                if (pendingBytes - index < charBytes) {
                    flushBytes = index
                }
            }
            TLog.e(
                "TextStyleCapture",
                "PART id=$captureId source=$source index=$partIndex ${String(partBuffer, 0, flushBytes, Charsets.UTF_8)}"
            )
            // Counts parts from 0, so after the last flush it equals the number of PART lines
            // reported in the END line.
            partIndex++
            System.arraycopy(partBuffer, flushBytes, partBuffer, 0, pendingBytes - flushBytes)
            pendingBytes -= flushBytes
        }
    }
}
