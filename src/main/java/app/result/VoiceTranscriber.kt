/*
 * Transcribes voice messages: each enqueued message is checked, deduplicated by an account, dialog
 * and message-id key, its audio found on disk or downloaded through FileLoader, uploaded over HTTP
 * and sent to the transcription API, and the result is written into the message, saved to storage
 * and announced with a voiceTranscriptionUpdate notification. All work runs in one supervisor
 * scope on the main dispatcher. runTracked counts active jobs under a mutex and, when the count
 * falls to zero, schedules a shutdown that closes the transcriber after three idle minutes.
 * Concurrent calls for one message share a single CompletableDeferred, and only the call that
 * created it applies the result.
 */
package app.result

import app.api.TranscribeApi
import app.dispatch.DispatcherSet
import com.lanmerex.TmExtApp.api.upload.HttpUploader
import com.lanmerex.api.contract.transcribe.MsgTranscribeRequest
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.NotificationCenter

class VoiceTranscriber internal constructor(
    private val dispatchers: DispatcherSet,
    private val api: TranscribeApi,
    private val httpUploader: HttpUploader = HttpUploader()
) {
    /**
     * SupervisorJob keeps one failed transcription from cancelling the others; cancelling this
     * scope is how the transcriber shuts down for good.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.mainImmediate)
    private val mutex = Mutex()
    /**
     * One deferred per key; it is compared by identity in claimRequest and in the cleanup of
     * runTrackedWork, so only its creator may apply the result or remove the entry.
     */
    private val pendingRequests = ConcurrentHashMap<VoiceMessageKey, CompletableDeferred<ResultType>>()
    /**
     * Per-message progress: PREPARING, then UPLOADING, then TRANSCRIBING, ending in SUCCESS, EMPTY
     * or FAILURE; cleared on shutdown.
     */
    private val transcribeStates = mutableMapOf<VoiceMessageKey, TranscriptionState>()
    /**
     * lastChangedAt and activeCount are read and written only under the mutex and drive the
     * inactivity shutdown.
     */
    private var lastChangedAt: Long = 0
    private var activeCount = 0
    private var resetJob: Job? = null

    /**
     * Volatile so isAvailable and claimRequest can read it without taking the mutex.
     */
    @Volatile
    private var closed = false

    // True once the transcriber has shut down or its scope is no longer active.
    fun isAvailable(): Boolean {
        // Also true after scheduleReset has cancelled the scope, since the scope's Job is then no
        // longer active.
        return closed || scope.coroutineContext[Job]?.isActive != true
    }

    fun enqueueTranscription(messageObject: MessageObject): Job {
        if (isAvailable()) {
            // Callers still get a Job, but it is already cancelled, so no work starts after
            // shutdown.
            return Job().apply { cancel() }
        }
        return scope.launch {
            runTracked {
                runTrackedWork(messageObject)
            }
        }
    }

    // Shuts the scope down once no work has run for the inactivity timeout.
    private fun scheduleReset() {
        // Cancelling the previous timer keeps at most one shutdown pending.
        resetJob?.cancel()
        resetJob = scope.launch(dispatchers.io) {
            // The wait is whatever remains of the timeout: if the last change was 60 s ago the
            // delay is 180000 − 60000 = 120000 ms, and anything past three minutes gives 0.
            val delayTime = mutex.withLock {
                (INACTIVITY_TIMEOUT_MS - (System.currentTimeMillis() - lastChangedAt))
                    .coerceAtLeast(0)
            }
            delay(delayTime)
            mutex.withLock {
                // Rechecked after the delay because new work may have started meanwhile;
                // runTracked cancels this job on start, but the check also covers a start that
                // races the cancel.
                if (activeCount == 0 && System.currentTimeMillis() - lastChangedAt >= INACTIVITY_TIMEOUT_MS) {
                    closed = true
                    resetJob = null
                    transcribeStates.clear()
                    // Cancelling the scope also ends this coroutine, so it is the last step.
                    scope.cancel()
                }
            }
        }
    }

    /**
     * Brackets every job with a counter: the pending shutdown is cancelled on entry, and the
     * finally block restarts the idle timer once the last job ends, even if the block throws.
     */
    private suspend fun runTracked(block: suspend () -> Unit) {
        mutex.withLock {
            resetJob?.cancel()
            resetJob = null
            activeCount++
            lastChangedAt = System.currentTimeMillis()
        }
        try {
            block()
        } finally {
            mutex.withLock {
                activeCount--
                lastChangedAt = System.currentTimeMillis()
                if (activeCount == 0) {
                    // Called while the mutex is held; that is fine because scheduleReset only
                    // launches a coroutine, which takes the lock again later on the io dispatcher.
                    scheduleReset()
                }
            }
        }
    }

    /**
     * Tries three locations in order: the message's attachPath, the message's FileLoader path,
     * then the document attach path. The first existing file wins, and null means none exist yet.
     */
    private fun findLocalFile(messageObject: MessageObject): File? {
        val attachPath = messageObject.messageOwner?.attachPath
        if (!attachPath.isNullOrBlank()) {
            File(attachPath).takeIf { it.exists() }?.let { return it }
        }

        FileLoader.getInstance(messageObject.currentAccount)
            .getPathToMessage(messageObject.messageOwner)
            ?.takeIf { it.exists() }
            ?.let { return it }

        return FileLoader.getInstance(messageObject.currentAccount)
            .getPathToAttach(messageObject.document, true)
            ?.takeIf { it.exists() }
    }

    private suspend fun downloadVoiceFile(messageObject: MessageObject): File? {
        // Disk lookups run on the io dispatcher; a file already on disk skips the download
        // entirely.
        val localFile = withContext(dispatchers.io) { findLocalFile(messageObject) }
        if (localFile != null) return localFile

        val document = messageObject.document ?: return null
        val account = messageObject.currentAccount
        // This name is how download notifications are matched to this document.
        val attachFileName = FileLoader.getAttachFileName(document)

        // On expiry this yields null, which is handled like a failed load below.
        val downloadedFile = withTimeoutOrNull(FILE_DOWNLOAD_TIMEOUT_MS) {
            // Bridges NotificationCenter callbacks into a suspension; every resume checks
            // cont.isActive because the timeout or a cancellation may already have ended the wait.
            suspendCancellableCoroutine { cont ->
                val notificationCenter = NotificationCenter.getInstance(account)
                val observer = object : NotificationCenter.NotificationCenterDelegate {
                    // Makes unregister idempotent, since both a notification and cancellation can
                    // call it.
                    private var removed = false

                    fun unregister() {
                        if (!removed) {
                            removed = true
                            notificationCenter.removeObserver(this, NotificationCenter.fileLoaded)
                            notificationCenter.removeObserver(this, NotificationCenter.fileLoadFailed)
                        }
                    }

                    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
                        if (id != NotificationCenter.fileLoaded && id != NotificationCenter.fileLoadFailed) return
                        // Notifications for other downloads carry a different file name in their
                        // first argument and are ignored.
                        if (args.getOrNull(0) as? String != attachFileName) return

                        unregister()
                        if (id == NotificationCenter.fileLoaded) {
                            val file = args.getOrNull(1) as? File
                            if (file != null) {
                                if (cont.isActive) cont.resume(file)
                            } else {
                                // The notification carried no file; look it up on disk instead.
                                scope.launch(dispatchers.io) {
                                    val localFile = findLocalFile(messageObject)
                                    if (cont.isActive) cont.resume(localFile)
                                }
                            }
                        } else {
                            if (cont.isActive) cont.resume(null)
                        }
                    }
                }
                notificationCenter.addObserver(observer, NotificationCenter.fileLoaded)
                notificationCenter.addObserver(observer, NotificationCenter.fileLoadFailed)
                // On cancellation, including the timeout, the observers are removed on the UI
                // thread.
                cont.invokeOnCancellation { AndroidUtilities.runOnUIThread { observer.unregister() } }
                // The load starts only after both observers are registered, so even a fast
                // completion is seen.
                FileLoader.getInstance(account).loadFile(document, messageObject, 3, 0)
            }
        }

        // After a failure or timeout the disk is checked once more, because the file may have
        // arrived anyway.
        return downloadedFile ?: withContext(dispatchers.io) { findLocalFile(messageObject) }
    }

    // Only the request that still owns the pending entry may apply its result.
    private suspend fun claimRequest(
        messageObject: MessageObject,
        key: VoiceMessageKey,
        deferred: CompletableDeferred<ResultType>
    ): Boolean {
        // Cheap checks run without the lock; ownership is then confirmed by identity under the
        // mutex.
        if (closed || messageObject.deleted || messageObject.messageOwner == null) return false
        return mutex.withLock { pendingRequests[key] === deferred }
    }

    private suspend fun applyResult(
        messageObject: MessageObject,
        result: ResultType,
        key: VoiceMessageKey,
        deferred: CompletableDeferred<ResultType>
    ) {
        if (!claimRequest(messageObject, key, deferred)) return
        // Cleared before the message is updated, so isPending is already false when listeners
        // react to the notification.
        activeTranscriptions.remove(key)

        when (result) {
            is ResultType.Success -> {
                // A final, open transcription is stored in the message with voiceTranscriptionId
                // reset to 0.
                messageObject.messageOwner.voiceTranscription = result.content
                messageObject.messageOwner.voiceTranscriptionFinal = true
                messageObject.messageOwner.voiceTranscriptionOpen = true
                messageObject.messageOwner.voiceTranscriptionId = 0

                MessagesStorage.getInstance(messageObject.currentAccount)
                    .updateMessageVoiceTranscription(
                        messageObject.dialogId,
                        messageObject.id,
                        result.content,
                        messageObject.messageOwner
                    )

                NotificationCenter.getInstance(messageObject.currentAccount)
                    .postNotificationName(
                        NotificationCenter.voiceTranscriptionUpdate,
                        messageObject,
                        null,
                        result.content,
                        true,
                        true
                    )
            }

            is ResultType.Failure -> {
                // Only failures are recorded in transcribeStates here; successes were already
                // recorded by requestTranscription.
                transcribeStates[keyOf(messageObject)] = TranscriptionState.FAILURE
                messageObject.messageOwner.voiceTranscriptionOpen = false

                NotificationCenter.getInstance(messageObject.currentAccount)
                    .postNotificationName(NotificationCenter.voiceTranscriptionUpdate, messageObject)
            }
        }
    }

    /**
     * Each early exit maps to a distinct error: no file gives FILE_UNAVAILABLE, a missing document
     * or sender gives INVALID_MESSAGE, a blank upload id gives UPLOAD_FAILED, and a null response
     * or content gives INVALID_RESPONSE.
     */
    private suspend fun requestTranscription(messageObject: MessageObject): ResultType {
        val voiceFile = downloadVoiceFile(messageObject)
            ?: return ResultType.Failure(VoiceMessageError.FILE_UNAVAILABLE)

        val document = messageObject.document
            ?: return ResultType.Failure(VoiceMessageError.INVALID_MESSAGE)
        val tgUid = SenderIdUtils.senderIdOf(messageObject)
            ?: return ResultType.Failure(VoiceMessageError.INVALID_MESSAGE)

        val key = keyOf(messageObject)
        transcribeStates[key] = TranscriptionState.UPLOADING

        val uploadId = withContext(dispatchers.io) {
            httpUploader.uploadFile(
                "",
                voiceFile.name,
                "audio",
                voiceFile.absolutePath,
                document.mime_type ?: "audio/ogg"
            )
        }
        if (uploadId.isNullOrBlank()) {
            return ResultType.Failure(VoiceMessageError.UPLOAD_FAILED)
        }

        transcribeStates[key] = TranscriptionState.TRANSCRIBING

        val request = MsgTranscribeRequest(
            url = uploadId,
            durationSec = messageObject.duration.toLong().takeIf { it > 0L },
            senderUserId = tgUid,
            entityId = messageObject.dialogId,
            msgId = messageObject.id.toLong()
        )

        val response = withContext(dispatchers.io) { api.transcribe(request) }
            ?: return ResultType.Failure(VoiceMessageError.INVALID_RESPONSE)
        // Null content counts as an invalid response, but empty content is a success marked EMPTY.
        val content = response.content ?: return ResultType.Failure(VoiceMessageError.INVALID_RESPONSE)

        transcribeStates[key] = if (content.isEmpty()) {
            TranscriptionState.EMPTY
        } else {
            TranscriptionState.SUCCESS
        }

        return ResultType.Success(content, response.language)
    }

    private suspend fun runTrackedWork(messageObject: MessageObject) {
        // Messages that fail the check end the job quietly, without a result or notification.
        if (!VoiceTranscriber.canTranscribe(messageObject)) return

        val key = keyOf(messageObject)
        // Set before deduplication, so isPending reports true for the first caller and for any
        // joined caller.
        activeTranscriptions[key] = true

        // Join an in-flight request for the same message instead of starting a new one.
        val (deferred, isNew) = mutex.withLock {
            val existing = pendingRequests[key]
            if (existing != null) {
                existing to false
            } else {
                val created = CompletableDeferred<ResultType>()
                pendingRequests[key] = created
                created to true
            }
        }

        // Joined callers only wait for the shared result and never apply it; if the owner was
        // cancelled, await throws here too.
        if (!isNew) {
            deferred.await()
            return
        }

        transcribeStates[key] = TranscriptionState.PREPARING

        try {
            try {
                val result = requestTranscription(messageObject)
                // Completing first releases joined callers before the message is updated.
                deferred.complete(result)
                applyResult(messageObject, result, key, deferred)
            } catch (e: CancellationException) {
                // Cancellation is passed on to joined callers and rethrown so the coroutine still
                // ends as cancelled.
                deferred.cancel(e)
                throw e
            } catch (_: Throwable) {
                val result = ResultType.Failure(VoiceMessageError.API_FAILED)
                deferred.complete(result)
                applyResult(messageObject, result, key, deferred)
            }
        } finally {
            mutex.withLock {
                // The entry is removed only if it still belongs to this request, and this runs on
                // every exit path.
                if (pendingRequests[key] === deferred) {
                    pendingRequests.remove(key)
                    activeTranscriptions.remove(key)
                }
            }
        }
    }

    private fun keyOf(messageObject: MessageObject) = VoiceMessageKey(
        messageObject.currentAccount,
        messageObject.dialogId,
        messageObject.id
    )

    companion object {
        // Upper bound on waiting for FileLoader to deliver the voice file.
        private const val FILE_DOWNLOAD_TIMEOUT_MS = 60_000L
        // Three minutes with no tracked work before the transcriber shuts down.
        private const val INACTIVITY_TIMEOUT_MS = 3 * 60_000L

        // Shared by all instances, so isPending works without a transcriber instance.
        private val activeTranscriptions = ConcurrentHashMap<VoiceMessageKey, Boolean>()

        @JvmStatic
        fun canTranscribe(messageObject: MessageObject?): Boolean {
            if (messageObject == null) return false
            val owner = messageObject.messageOwner ?: return false
            val media = owner.media
            return messageObject.isSent &&
                messageObject.isVoice &&
                !messageObject.isSecretMedia &&
                messageObject.document != null &&
                (media == null || media.ttl_seconds == 0) &&
                messageObject.dialogId != 0L &&
                messageObject.id > 0 &&
                SenderIdUtils.senderIdOf(messageObject) != null
        }

        @JvmStatic
        fun isPending(messageObject: MessageObject?): Boolean {
            // Builds the same key as keyOf, so a lookup matches the entry written in
            // runTrackedWork.
            return messageObject != null && activeTranscriptions.containsKey(
                VoiceMessageKey(messageObject.currentAccount, messageObject.dialogId, messageObject.id)
            )
        }
    }
}
