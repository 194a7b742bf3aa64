/*
 * Coordinates the translation and summary requests of one account across several engines, with
 * caching, cancellation and a single completion per request. A caller opens a Session, gets a
 * RequestHandle from createHandle, then calls one translate or summarize method, which fills the
 * handle with prepare and launches a coroutine on the manager's main-thread scope. That coroutine
 * picks an engine and goes through performRequest, or through deliver for rich messages prepared
 * by TranslateMessageJob; there a cached answer is reused, or a fresh one is sent, awaited and
 * cached. Every path ends in finish or Session.cancel. Both first remove the handle from the
 * shared activeRequests map, so only the one that wins runs the delegate, releases the slot token
 * and tells the session observer.
 */
package com.lanmerex.language

import java.util.concurrent.CancellationException
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_iv
import android.util.LruCache
import app.translation.RichTranslationApi
import app.translation.SummaryTranslationApi
import app.translation.TranslationApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.telegram.messenger.FileLog
import org.telegram.tgnet.TLObject

/**
 * Runs the translation requests of one account. Each translator opens a [Session]; a request is a
 * [RequestHandle] on one slot (kind, dialog, message). The engines are the messenger's server
 * (premium translation and summaries), the app's own server (LANMEREX, /message/translate_multi)
 * and the AI translator that [TranslationHandler] runs one request at a time. Answers are kept in a
 * cache keyed by the slot, the message's edit date and the target language; only the request that
 * holds the message's slot in [MessageSlotCache] writes it.
 */
class TranslationManager private constructor(
    private val account: Int,
    private val textApi: TranslationApi,
    private val richApi: RichTranslationApi,
    private val summaryApi: SummaryTranslationApi,
    private val slotCache: MessageSlotCache,
    private val aiHandler: TranslationHandler,
    private val onReset: Runnable,
    private val onCleanup: Runnable,
) {

    /**
     * Stored on each Session as its owner; nothing in the manager branches on it.
     */
    enum class OwnerKind { MESSAGE, ALERT, DIALOGS, TIMELINE, AI }

    /** Ordinals are the request types that the translators pass. */
    enum class TranslationKind { MESSAGE, RICH_MESSAGE, SUMMARY, SUMMARY_TO_LANGUAGE, TEXT, APP_RICH_MESSAGE, SUMMARY_TEXT, TEXTS }

    /**
     * A handle starts PENDING and becomes RUNNING when start launches its coroutine. finish sets
     * APPLIED or FAILED, cancel sets CANCELED, and CancelPendingJob can set FAILED early. The last
     * three are the completed states that isCompleted checks.
     */
    enum class RequestState { PENDING, RUNNING, APPLIED, FAILED, CANCELED }

    /**
     * send treats MESSENGER as the messenger's own request calls and every other value as the
     * app's engine calls; performRequest defaults to LANMEREX.
     */
    enum class TranslationEngine { MESSENGER, LANMEREX, AI }

    /**
     * Part of every cache key, so answers for different kinds of request on the same message never
     * collide; TranslationCache.drop removes all answers of one key.
     */
    data class SlotKey(val kind: TranslationKind, val dialogId: Long, val messageId: Int)

    interface SessionObserver {
        /**
         * Called from Session.finished once per handle, with the final state that finish or cancel
         * left in the handle.
         */
        fun onHandleStateChanged(handleId: Long, state: RequestState)
    }

    /**
     * Ties a message to the handle that translates it, along with the hook that runs when the
     * request is answered or given up; prepare builds it.
     */
    class Subscriber(
        private val messageObject: MessageObject,
        private val handle: RequestHandle,
        private val dialogId: Long,
        private val onCancel: Runnable?
    ) {
        fun getMessageObject() = messageObject
        fun getHandle() = handle
        fun getDialogId() = dialogId
        fun getOnCancel() = onCancel
    }

    /**
     * Filled by prepare before start launches it. Only state is atomic; the other fields are read
     * and written from coroutines on the manager's main-thread scope and from the caller.
     */
    class RequestHandle internal constructor(val ownerId: Long, val slotKey: SlotKey, internal val session: Session) {
        val state = AtomicReference(RequestState.PENDING)
        /**
         * Part of the cache key. summarizeText puts the message's edit date here, so after an edit
         * (for example edit_date 0 becoming 1700) a lookup misses the answer that was stored for
         * the old text.
         */
        internal var keyId = 0L
        internal var toLang: String? = null
        internal var request: TLObject? = null
        internal var delegate: RequestDelegate? = null
        /**
         * Keyed by owner id; prepare only ever adds the handle's own id, so a handle holds at most
         * one subscriber.
         */
        private val subscribers = LinkedHashMap<Long, Subscriber>()
        private var job: Job? = null
        private var result: TranslationResult? = null

        fun getSubscribers(): Map<Long, Subscriber> = subscribers
        fun getKey(): Long = ownerId
        fun getJob(): Job? = job
        fun setJob(job: Job?) { this.job = job }
        fun getResult(): TranslationResult? = result
        fun setResult(result: TranslationResult?) { this.result = result }
        /**
         * Terminal states. start refuses to launch a completed handle, and cancel does not
         * overwrite one.
         */
        fun isCompleted(): Boolean = state.get().let { it == RequestState.APPLIED || it == RequestState.FAILED || it == RequestState.CANCELED }
        /**
         * Passing false leaves the state as it is; there is no way back from FAILED.
         */
        fun setFailed(failed: Boolean) { if (failed) state.set(RequestState.FAILED) }

        /**
         * Must run before start. A second call overwrites the request, language, key and delegate
         * and replaces the subscriber under the same owner id. Without a message object, no
         * subscriber is added.
         */
        internal fun prepare(request: TLObject?, toLang: String?, keyId: Long, messageObject: MessageObject?, hook: Runnable?, delegate: RequestDelegate) {
            this.request = request
            this.toLang = toLang
            this.keyId = keyId
            this.delegate = delegate
            if (messageObject != null) {
                // The subscriber's dialog comes from the message itself, not from the handle's
                // slot key.
                subscribers[ownerId] = Subscriber(messageObject, this, messageObject.dialogId, hook)
            }
        }
    }

    /** What the app's engine translates of a rich message: its text segments, in order. */
    class TranslationResult(val extracted: RichMessageTextExtractor.ExtractedRichMessage) {
        /**
         * The segments are the texts that the app's engine translates; deliver sends them in this
         * order.
         */
        fun getSegments(): List<TLRPC.TL_textWithEntities> = extracted.texts
    }

    /**
     * Two handles with equal slot, keyId and target language share one cached answer; a null
     * language is a distinct key value of its own.
     */
    private data class CacheKey(val slotKey: SlotKey, val keyId: Long, val toLang: String?)

    class TranslationCache {
        private val extractor = RichMessageTextExtractor()
        /**
         * Holds at most 256 answers; LruCache evicts the least recently used one beyond that.
         */
        private val answers = LruCache<CacheKey, TLObject>(256)

        /**
         * Returns null when the extractor yields nothing for the message, including a null message
         * if extract returns null for it.
         */
        fun translateRichMessage(message: TL_iv.RichMessage?): TranslationResult? = extractor.extract(message)?.let { TranslationResult(it) }

        fun convert(message: TL_iv.RichMessage): TranslationResult? = translateRichMessage(message)

        /**
         * Each translated string is wrapped as a text with no entities and handed to
         * rebuildMessage in the same order as the extracted segments.
         */
        fun applyTranslation(result: TranslationResult, slots: List<String>): Any? =
            extractor.rebuildMessage(result.extracted, slots.map { TLRPC.TL_textWithEntities().apply { text = it } })

        internal fun get(handle: RequestHandle): TLObject? = answers.get(CacheKey(handle.slotKey, handle.keyId, handle.toLang))
        internal fun put(handle: RequestHandle, answer: TLObject) { answers.put(CacheKey(handle.slotKey, handle.keyId, handle.toLang), answer) }
        internal fun drop(slotKey: SlotKey) {
            // snapshot() returns a copy, so entries can be removed from the live cache while the
            // copy is being filtered.
            answers.snapshot().keys.filter { it.slotKey == slotKey }.forEach { answers.remove(it) }
        }
    }

    /**
     * An inner class: every session shares the manager's activeRequests map, scope and slot
     * tracking, but keeps its own handles so that drain and close only touch requests it created.
     */
    inner class Session(val owner: OwnerKind, private val observer: SessionObserver) {
        private val handles = LinkedHashMap<Long, RequestHandle>()
        private var closed = false
        /**
         * A counter rather than a flag, so overlapping requests of one session keep it translating
         * until the last one clears.
         */
        private var translating = 0

        fun isTranslating(): Boolean = translating > 0

        /**
         * Clamped at zero, so an extra off call cannot push the count negative: on, off, off
         * leaves 0.
         */
        internal fun markTranslating(on: Boolean) { translating = maxOf(0, translating + if (on) 1 else -1) }

        /**
         * Returns null once the session is closed. Ids come from the manager-wide counter,
         * starting at 1, and each handle is registered both here and in activeRequests.
         */
        fun createHandle(kind: TranslationKind, dialogId: Long, messageId: Int): RequestHandle? {
            if (closed) return null
            val handle = RequestHandle(nextOwnerId.incrementAndGet(), SlotKey(kind, dialogId, messageId), this)
            handles[handle.ownerId] = handle
            activeRequests[handle.ownerId] = handle
            return handle
        }

        /**
         * The steps run in order. CancelPendingJob starts undispatched and runs at once up to its
         * first suspension; it only acts on the handle the AI translator is working on, and marks
         * it FAILED. Cancelling the job then reaches the await calls, whose cancellation handlers
         * cancel the network or AI request. Finally, only a handle still present in activeRequests
         * is marked CANCELED (unless already completed), releases its slot and notifies the
         * observer. A handle already finished is left alone, so the observer hears of it only
         * once.
         */
        fun cancel(handle: RequestHandle) {
            // Runs before the job is cancelled and before the state changes, so it still sees the
            // handle as active and not yet completed.
            scope.launch(start = CoroutineStart.UNDISPATCHED) { CancelPendingJob(handle, this@TranslationManager)() }
            handle.getJob()?.cancel()
            handle.setJob(null)
            if (activeRequests.remove(handle.ownerId) === handle) {
                if (!handle.isCompleted()) handle.state.set(RequestState.CANCELED)
                releaseOwnerSlot(handle.ownerId)
                finished(handle)
            }
        }

        fun drain() {
            // Copied first, because cancel calls finished, which removes entries from this map
            // during the loop.
            handles.values.toList().forEach(::cancel)
        }

        fun close() {
            // Set before draining, so no new handle can be created while the existing ones are
            // being cancelled.
            closed = true
            drain()
            sessions.remove(this)
        }

        /**
         * Reached only from cancel and finish, each after winning the removal from activeRequests,
         * so the observer is told once per handle.
         */
        internal fun finished(handle: RequestHandle) {
            handles.remove(handle.ownerId)
            observer.onHandleStateChanged(handle.ownerId, handle.state.get())
        }

        /**
         * With no message the request is rejected; with an AI translator id it goes to the AI
         * path, which can fall back to the app's engine. Otherwise the request texts are joined by
         * newlines: "a" and "b" become "a\nb", and a null text counts as "".
         */
        fun translateText(handle: RequestHandle, request: TLRPC.TL_messages_translateText, messageObject: MessageObject?, keyId: Long,
                          aiTranslatorId: Int?, hook: Runnable, delegate: RequestDelegate) {
            handle.prepare(request, request.to_lang, keyId, messageObject, hook, delegate)
            start(handle) {
                if (messageObject == null) {
                    // The delegate hears TRANSLATION_REQUEST_INVALID directly, and cancel then
                    // removes the handle, so it ends CANCELED and finish never runs for it.
                    ReportInvalidRequest(delegate, this@TranslationManager)()
                    cancel(handle)
                } else if (aiTranslatorId != null) {
                    translateTextCoroutine(this, handle, request, messageObject, messageObject.dialogId, aiTranslatorId, hook, delegate)
                } else {
                    runTranslationTask(this, handle, messageObject, request.text.joinToString("\n") { it.text ?: "" },
                        messageObject.dialogId, messageObject.id, hook, delegate)
                }
            }
        }

        /**
         * No request object is stored here. The job reads the message's rich message itself and
         * reaches the engine through deliver, not send.
         */
        fun translateMessage(handle: RequestHandle, messageObject: MessageObject, targetLanguage: String, keyId: Long,
                             aiTranslatorId: Int?, hook: Runnable, delegate: RequestDelegate) {
            handle.prepare(null, targetLanguage, keyId, messageObject, hook, delegate)
            start(handle) { TranslateMessageJob(handle, this@TranslationManager)() }
        }

        fun translateSummary(handle: RequestHandle) {
            // Only moves a pending handle to RUNNING; nothing is sent and any other state is left
            // unchanged.
            handle.state.compareAndSet(RequestState.PENDING, RequestState.RUNNING)
        }

        fun summarizeText(handle: RequestHandle, request: TLRPC.TL_messages_summarizeText, messageObject: MessageObject,
                          summary: TLRPC.TL_textWithEntities?, translatorId: Int?, premium: Boolean, delegate: RequestDelegate) {
            // The key is the message's edit date, or 0 when the message or its edit date is
            // absent.
            handle.prepare(request, request.to_lang, messageObject.messageOwner?.edit_date?.toLong() ?: 0L, messageObject, null, delegate)
            start(handle) {
                summarizeTextCoroutine(this, handle, request, messageObject, summary ?: TLRPC.TL_textWithEntities(), translatorId, premium, delegate)
            }
        }

        fun translateTextBatch(handle: RequestHandle, request: TLRPC.TL_messages_translateText, messageObject: MessageObject?,
                               fallbackTexts: List<*>?, keyId: Long, outputLength: Int?, premium: Boolean, delegate: RequestDelegate) {
            // The message may be null here, so the dialog passed on below comes from the handle's
            // slot key rather than from the message.
            handle.prepare(request, request.to_lang, keyId, messageObject, null, delegate)
            start(handle) {
                translateTextListCoroutine(this, handle, request, messageObject, fallbackTexts ?: emptyList<Any>(),
                    handle.slotKey.dialogId, outputLength, premium, delegate)
            }
        }

        fun translateRichMessage(handle: RequestHandle, request: TLRPC.TL_messages_translateRichMessage, messageObject: MessageObject,
                                 keyId: Long, translatorId: Int?, premium: Boolean, delegate: RequestDelegate) {
            handle.prepare(request, request.to_lang, keyId, messageObject, null, delegate)
            start(handle) {
                richMessageTranslationTask(this, handle, request, messageObject, messageObject.dialogId, messageObject.id, premium, delegate)
            }
        }

        /**
         * Two guards: a completed handle, or one no longer registered as active (already cancelled
         * or finished), is never launched. UNDISPATCHED runs the block on the caller's thread up
         * to its first suspension, and the job is stored so that cancel can stop it.
         */
        private fun start(handle: RequestHandle, block: suspend () -> Unit) {
            if (handle.isCompleted() || activeRequests[handle.ownerId] !== handle) return
            handle.state.set(RequestState.RUNNING)
            handle.setJob(scope.launch(start = CoroutineStart.UNDISPATCHED) { block() })
        }
    }

    /**
     * The first handle gets id 1; ids are never reused within one manager.
     */
    private val nextOwnerId = AtomicLong()
    /**
     * A plain list, added to by createSession, removed from by close and copied by
     * scheduleRunnable.
     */
    private val sessions = ArrayList<Session>()
    /**
     * Decides which path completes a handle. finish removes by key and value and cancel removes by
     * key, and only the caller that actually removes the entry goes on to notify.
     */
    private val activeRequests = ConcurrentHashMap<Long, RequestHandle>()
    /**
     * Maps an owner id to the slot token it holds; releaseOwnerSlot removes the entry and gives
     * the token back to slotCache.
     */
    private val pendingDialogs = ConcurrentHashMap<Long, MessageSlotCache.Token>()
    private val translationCache = TranslationCache()
    /**
     * The same object as translationCache, reached under a second name.
     */
    private val richMessageConverter get() = translationCache
    /**
     * The handle the AI translator is working on. awaitAi sets it and finish clears it, and
     * CancelPendingJob acts only on this handle.
     */
    private var activeSession: RequestHandle? = null
    /**
     * SupervisorJob keeps one failing request coroutine from cancelling the others; uncaught
     * failures are logged through reportError, and work runs on the main thread without a
     * redispatch when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, e -> reportError(e) })

    /**
     * The session is kept in sessions until its close removes it.
     */
    fun createSession(owner: OwnerKind, observer: SessionObserver): Session = Session(owner, observer).also { sessions.add(it) }

    /** Runs the runnable on the translation queue; null cancels every request and disposes the translators. */
    fun scheduleRunnable(runnable: Runnable?) {
        if (runnable != null) {
            scope.launch { runnable.run() }
            return
        }
        sessions.toList().forEach { it.drain() }
        aiHandler.onTranslateStarted()
        onCleanup.run()
    }

    /** Runs the change, then resets the translation state so that it is read again; a failing change runs the rollback. */
    fun applyWithRollback(runnable: Runnable, rollback: Runnable) {
        scope.launch {
            try {
                runnable.run()
                onReset.run()
            } catch (e: Exception) {
                reportError(e)
                rollback.run()
            }
        }
    }

    internal fun reportError(e: Throwable) {
        // Tagging the log with the account number keeps the logs of several managers apart.
        FileLog.e("translation account=$account", e)
    }

    private fun handleError(e: Throwable) = reportError(e)

    internal fun getPendingDialogs(): MutableMap<Long, MessageSlotCache.Token> = pendingDialogs

    internal fun dropSlot(token: MessageSlotCache.Token) = slotCache.release(token)

    /**
     * Safe to call twice: the second call finds no entry and releases nothing.
     */
    internal fun releaseOwnerSlot(ownerId: Long) {
        pendingDialogs.remove(ownerId)?.let(::dropSlot)
    }

    private fun removeOwner(ownerId: Long) = releaseOwnerSlot(ownerId)

    internal fun removeOwnerRequests(ownerId: Long) = releaseOwnerSlot(ownerId)

    internal fun dropOwnerCache(ownerId: Long) {
        // Does nothing once the handle has left activeRequests, so callers must run it before
        // finishing the handle.
        activeRequests[ownerId]?.let { translationCache.drop(it.slotKey) }
    }

    private fun removeSummary(ownerId: Long) {
        // Drops the slot's cached answers before releasing the slot, while the handle is still
        // active and can still be looked up.
        dropOwnerCache(ownerId)
        releaseOwnerSlot(ownerId)
    }

    private fun removeBatch(ownerId: Long) = removeSummary(ownerId)

    internal fun setTranslatingState(session: Session, isTranslating: Boolean) = session.markTranslating(isTranslating)

    /** The hooks of a request's subscribers run once the request is answered or given up. */
    internal fun runCancelHooks(session: Session, handle: RequestHandle) {
        // Hooks run in subscriber order; subscribers without a hook are skipped.
        handle.getSubscribers().values.mapNotNull { it.getOnCancel() }.forEach { it.run() }
    }

    /** Fails the request when a message that it translates was deleted meanwhile. */
    internal suspend fun checkRequestState(session: Session, handle: RequestHandle) {
        // Each subscriber's message is checked, and a check that throws counts as false. With no
        // subscribers the map is empty and the request is not failed.
        val current = CollectResults(handle.getSubscribers().values.toList(), this)()
        if (current.values.any { !it }) {
            failRequest(session, handle, handle.delegate, "TRANSLATION_SOURCE_CHANGED")
        }
    }

    internal fun failRequest(session: Session, handle: RequestHandle, delegate: RequestDelegate?, error: String) {
        // The error text reaches the handle's own delegate inside finish.
        finish(handle, null, errorFor(error))
    }

    private fun finishRequest(session: Session, handle: RequestHandle, delegate: RequestDelegate, error: String) =
        failRequest(session, handle, delegate, error)

    private fun errorFor(text: String) = TLRPC.TL_error().apply { this.text = text }

    /** Answers the request once: its delegate, its slot and its session hear of the end. */
    private fun finish(handle: RequestHandle, response: TLObject?, error: TLRPC.TL_error?) {
        // remove(key, value) succeeds only while the map still holds this very handle, so a second
        // finish, or a finish after cancel, returns here.
        if (!activeRequests.remove(handle.ownerId, handle)) return
        val failed = response == null
        // A missing response means failure even without an error, and then the delegate gets
        // TRANSLATION_RESULT_INVALID. A present response means success, and the delegate gets a
        // null error even if one was passed in.
        handle.state.set(if (failed) RequestState.FAILED else RequestState.APPLIED)
        // The slot and activeSession are cleared before the delegate runs, so the delegate already
        // sees the request as gone.
        releaseOwnerSlot(handle.ownerId)
        if (activeSession === handle) activeSession = null
        handle.delegate?.run(response, if (failed) error ?: errorFor("TRANSLATION_RESULT_INVALID") else null)
        handle.session.finished(handle)
    }

    /** Sends through one engine and waits for its answer; cancelling the coroutine cancels the request. */
    private suspend fun await(cancel: (Int) -> Unit, send: (RequestDelegate) -> Int): Pair<TLObject?, TLRPC.TL_error?> =
        suspendCancellableCoroutine { cont ->
            val id = send(RequestDelegate { response, error -> if (cont.isActive) cont.resume(Pair(response, error)) })
            // The engine's request id is only known after send returns, so the cancel handler is
            // registered afterwards; the isActive check stops a late answer from resuming a
            // cancelled or already resumed coroutine.
            cont.invokeOnCancellation { cancel(id) }
        }

    /** The AI translator takes one request at a time; null when it refuses this one. */
    private suspend fun awaitAi(handle: RequestHandle, request: TLRPC.TL_messages_translateText, translatorId: Int): Pair<TLObject?, TLRPC.TL_error?>? =
        suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation { aiHandler.cancelTranslations(handle.ownerId) }
            // The handle becomes activeSession both when the handler accepts the request and again
            // when it reports that it started.
            val accepted = aiHandler.sendTranslation(handle.ownerId, request, translatorId, object : TranslationHandler.TranslationResultCallback {
                override fun onResponse(response: TLObject?, error: TLRPC.TL_error?) {
                    if (cont.isActive) cont.resume(Pair(response, error))
                }

                override fun onStart() {
                    activeSession = handle
                }
            })
            // A refusal resumes with null, which makes translateTextAsync fall back to the app's
            // engine.
            if (accepted) activeSession = handle else if (cont.isActive) cont.resume(null)
        }

    /** The handle's request through the engine: an answer in the cache is given again, else it is sent and kept. */
    private suspend fun performRequest(request: PendingRequest, delegate: RequestDelegate, engine: TranslationEngine = TranslationEngine.LANMEREX) {
        val session = request.session
        // A cache hit finishes the handle at once, without taking a slot or sending anything.
        val cached = translationCache.get(request)
        if (cached != null) {
            finish(request, cached, null)
            applyCachedTranslationTask(session, request)
            return
        }
        // The token marks this request as the current writer for the message's slot; an answer
        // arriving after the token was invalidated is still delivered but not cached.
        val token = slotCache.acquire(request.slotKey.dialogId, request.slotKey.messageId)
        updateRequestMapTask(request, token)
        setTranslatingTask(session)
        // The finally pairs the clear step with the set step, even when the wait is cancelled or
        // throws.
        val (response, error) = try {
            send(request, engine)
        } finally {
            clearTranslatingTask(session)
        }
        if (response != null && error == null && slotCache.isValid(token)) {
            translationCache.put(request, response)
        }
        // An answer that came with an error is dropped, and finish then reports that error.
        finish(request, if (error == null) response else null, error)
        applyTranslationTask(session, request)
    }

    private suspend fun send(handle: RequestHandle, engine: TranslationEngine): Pair<TLObject?, TLRPC.TL_error?> {
        // Picks the engine call by request type; a request of any other type, including none,
        // fails as TRANSLATION_REQUEST_INVALID.
        return when (val req = handle.request) {
            is TLRPC.TL_messages_translateText -> when (engine) {
                TranslationEngine.MESSENGER -> await(textApi::cancelRequest) { textApi.translateText(req, it) }
                else -> await(textApi::cancelTranslation) { textApi.translateMessages(req.text, req.to_lang, it) }
            }
            is TLRPC.TL_messages_summarizeText -> {
                // The stored summary comes from the first subscriber's message.
                val summary = handle.getSubscribers().values.firstOrNull()?.getMessageObject()?.messageOwner?.summaryText
                // The messenger summarizes when it is the chosen engine, when no target language
                // is given, or when the message has no stored summary; otherwise the stored
                // summary is translated by the app's engine and the first translated text becomes
                // the answer.
                if (engine == TranslationEngine.MESSENGER || req.to_lang == null || summary == null) {
                    await(summaryApi::cancelRequest) { summaryApi.summarizeText(req, it) }
                } else {
                    val (response, error) = await(summaryApi::cancelTranslation) { summaryApi.translateText(summary, req.to_lang, it) }
                    Pair((response as? TLRPC.TL_messages_translateResult)?.result?.firstOrNull(), error)
                }
            }
            is TLRPC.TL_messages_translateRichMessage -> when (engine) {
                TranslationEngine.MESSENGER -> await(richApi::cancelRequest) { richApi.sendRichTranslate(req, it) }
                else -> {
                    val source = handle.getSubscribers().values.firstOrNull()?.getMessageObject()?.messageOwner?.rich_message
                    // Without a rich message on the subscriber's message, or when extraction
                    // fails, the request fails before anything is sent.
                    val extracted = source?.let { richMessageConverter.convert(it) } ?: return Pair(null, errorFor("RICH_MESSAGE_TRANSLATION_FAILED"))
                    val (response, error) = await(richApi::cancelTranslation) { richApi.translateRichText(ArrayList(extracted.getSegments()), req.to_lang, it) }
                    val rebuilt = RichMessageTextExtractor().rebuildMessage(extracted.extracted, (response as? TLRPC.TL_messages_translateResult)?.result)
                    // The rebuilt message must also pass RichMessageMergeContinuation against the
                    // source before it is accepted; otherwise any engine error is reported, or the
                    // generic failure.
                    if (rebuilt == null || !RichMessageMergeContinuation(source, rebuilt)(scope)) {
                        Pair(null, error ?: errorFor("RICH_MESSAGE_TRANSLATION_FAILED"))
                    } else {
                        Pair(TLRPC.TL_messages_translatedRichMessage().apply { result = rebuilt }, null)
                    }
                }
            }
            else -> Pair(null, errorFor("TRANSLATION_REQUEST_INVALID"))
        }
    }

    private suspend fun translateTextAsync(session: Session, handle: RequestHandle, req: TLRPC.TL_messages_translateText, msg: MessageObject,
                                           did: Long, replyTo: Int?, callback: Runnable, delegate: RequestDelegate) {
        checkTranslationStateTask(session, handle)
        if (handle.isCompleted()) return
        // The AI is asked only when a translator id is given and the cache holds no answer. A
        // cached answer falls through to performRequest, which returns it.
        val answer = if (replyTo != null && translationCache.get(handle) == null) awaitAi(handle, req, replyTo) else null
        if (answer == null) {
            // The AI translator is busy or none is chosen: the app's engine translates instead.
            performRequest(handle, delegate)
            return
        }
        // A clean AI answer is cached directly, without a slot token check.
        if (answer.first != null && answer.second == null) translationCache.put(handle, answer.first!!)
        finish(handle, if (answer.second == null) answer.first else null, answer.second)
        applyTranslationTask(session, handle)
    }

    internal suspend fun translateMessageText(session: Session, handle: RequestHandle, messageObject: MessageObject, sourceText: String,
                                              dialogId: Long, messageId: Int?, applyCallback: Runnable, delegate: RequestDelegate) {
        val request = handle.request as? TLRPC.TL_messages_translateText
        // The source text is added only when the request has no texts yet, so a retried request is
        // not filled twice.
        if (request != null && request.text.isEmpty() && sourceText.isNotEmpty()) {
            request.text.add(TLRPC.TL_textWithEntities().apply { text = sourceText })
        }
        checkTranslationStateTask(session, handle)
        if (!handle.isCompleted()) performRequest(handle, delegate)
    }

    private suspend fun summarizeTextAsync(session: Session, handle: RequestHandle, req: TLRPC.TL_messages_summarizeText, msg: MessageObject,
                                           summarizeToLang: TLRPC.TL_textWithEntities, replyTo: Int?, replyStickers: Boolean, delegate: RequestDelegate) {
        // replyStickers true sends the summary request to the messenger; false sends it to the
        // app's engine.
        performRequest(handle, delegate, if (replyStickers) TranslationEngine.MESSENGER else TranslationEngine.LANMEREX)
    }

    private suspend fun translateTextList(session: Session, handle: RequestHandle, req: TLRPC.TL_messages_translateText, primary: MessageObject?,
                                          messages: List<*>, did: Long, replyTo: Int?, fast: Boolean, delegate: RequestDelegate) {
        // Without texts in the request, the given texts are sent; the messenger's server takes ids too.
        if (req.text.isEmpty() && (req.id.isEmpty() || !fast)) {
            // Items that are not text entities are sent as their toString() value.
            messages.forEach { req.text.add(it as? TLRPC.TL_textWithEntities ?: TLRPC.TL_textWithEntities().apply { text = it.toString() }) }
        }
        checkTranslationStateTask(session, handle)
        if (!handle.isCompleted()) performRequest(handle, delegate, if (fast) TranslationEngine.MESSENGER else TranslationEngine.LANMEREX)
    }

    internal suspend fun translateRichMessageAsync(session: Session, handle: RequestHandle, request: TLRPC.TL_messages_translateRichMessage,
                                                   messageObject: MessageObject, dialogId: Long, messageId: Int?, translateReason: Boolean,
                                                   delegate: RequestDelegate) {
        checkTranslationStateTask(session, handle)
        if (!handle.isCompleted()) performRequest(handle, delegate, if (translateReason) TranslationEngine.MESSENGER else TranslationEngine.LANMEREX)
    }

    /**
     * kotlinx cancellation exceptions extend java.util.concurrent.CancellationException, so this
     * catch rethrows them and cancellation still ends the coroutine instead of being reported as a
     * failure.
     */
    private suspend fun translateTextCoroutine(
        session: Session,
        handle: RequestHandle,
        req: TLRPC.TL_messages_translateText,
        msg: MessageObject,
        did: Long,
        replyTo: Int?,
        callback: Runnable,
        delegate: RequestDelegate
    ) {
        try {
            translateTextAsync(session, handle, req, msg, did, replyTo, callback, delegate)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any failure other than cancellation ends the request as invalid
            handleError(e)
            // The slot is released before finishing; the release inside finish then finds nothing
            // left to release.
            removeOwner(handle.ownerId)
            finishRequest(session, handle, delegate, "TRANSLATION_REQUEST_INVALID")
        }
    }

    private suspend fun summarizeTextCoroutine(
        session: Session,
        handle: RequestHandle,
        req: TLRPC.TL_messages_summarizeText,
        msg: MessageObject,
        summarizeToLang: TLRPC.TL_textWithEntities,
        replyTo: Int?,
        replyStickers: Boolean,
        delegate: RequestDelegate
    ) {
        try {
            summarizeTextAsync(
                session,
                handle,
                req,
                msg,
                summarizeToLang,
                replyTo,
                replyStickers,
                delegate
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
            // Also drops the slot's cached answers, because the handle is still in activeRequests
            // at this point.
            removeSummary(handle.ownerId)
            finishRequest(session, handle, delegate, "TRANSLATION_REQUEST_INVALID")
        }
    }

    private suspend fun translateTextListCoroutine(
        session: Session,
        handle: RequestHandle,
        req: TLRPC.TL_messages_translateText,
        primary: MessageObject?,
        messages: List<*>,
        did: Long,
        replyTo: Int?,
        fast: Boolean,
        delegate: RequestDelegate
    ) {
        try {
            translateTextList(
                session,
                handle,
                req,
                primary,
                messages,
                did,
                replyTo,
                fast,
                delegate
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
            // Same cleanup as for summaries: cached answers of the slot, then the slot token.
            removeBatch(handle.ownerId)
            finishRequest(session, handle, delegate, "TRANSLATION_REQUEST_INVALID")
        }
    }

    private suspend fun performRequestCoroutine(request: PendingRequest, delegate: RequestDelegate) {
        // Uses the default engine of performRequest, the app's one.
        performRequest(request, delegate)
    }

    private suspend fun loadRichMessage(msg: MessageObject): TL_iv.RichMessage? {
        // Reads the field directly; nothing here suspends.
        return msg.messageOwner?.rich_message
    }

    private suspend fun convertRichMessage(message: TL_iv.RichMessage) =
        richMessageConverter.convert(message)

    /**
     * The field named session holds the RequestHandle. The job loads the first subscriber's rich
     * message on the main thread, extracts its text segments on Dispatchers.Default, and passes a
     * non-empty result to deliver; every other outcome finishes the handle with an error.
     */
    internal class TranslateMessageJob(
        private val session: RequestHandle,
        private val manager: TranslationManager
    ) {
        suspend operator fun invoke() {
            val item = session.getSubscribers().values.firstOrNull()
            if (item == null) {
                // A handle with no subscriber has no message to read, so it fails as
                // TRANSLATION_REQUEST_INVALID.
                dispatchResult(manager, session)
                return
            }
            val messageObject = item.getMessageObject()
            val handle = item.getHandle()
            val dialogId = item.getDialogId()
            // A deleted message is never loaded; the job still runs extraction with a null message
            // and later fails with TRANSLATION_SOURCE_CHANGED.
            val canTranslate = isCurrentTranslation(manager, messageObject, handle, dialogId)
            val message = if (canTranslate) {
                try {
                    withContext(getWorkScope(manager)) {
                        StoreRichMessage.LoadRichMessage(item)()
                    }
                } catch (e: Throwable) {
                    // Load failures are logged and treated as a missing message, so the job
                    // continues to the extraction step.
                    reportError(manager, e)
                    null
                }
            } else {
                null
            }
            val translation = try {
                withContext(getTranslateDispatcher(manager)) {
                    StoreRichMessage(manager, message)()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                reportError(manager, e)
                null
            }
            // The job is about to end, so a later cancel has no job left to cancel.
            session.setJob(null)
            // Cancel or finish may have run while this coroutine was suspended; a handle that is
            // completed or no longer registered is left as it is.
            if (session.isCompleted() || getActiveRequests(manager)[session.getKey()] !== session) {
                return
            }
            if (translation != null && translation.getSegments().isNotEmpty()) {
                session.setResult(translation)
                deliverResult(manager, session, TranslationEngine.LANMEREX)
                return
            }
            // A failed source check means the message no longer matches the request
            completeRequest(
                manager,
                session.getKey(),
                null,
                errorFor(
                    manager,
                    if (canTranslate) "RICH_MESSAGE_TRANSLATION_FAILED" else "TRANSLATION_SOURCE_CHANGED"
                )
            )
        }

        internal class StoreRichMessage(
            private val manager: TranslationManager,
            private val message: TL_iv.RichMessage?,
        ) {
            suspend operator fun invoke(): TranslationResult? {
                // Runs on the dispatcher chosen by the caller, Dispatchers.Default in
                // TranslateMessageJob.
                return getTranslationCache(manager).translateRichMessage(message)
            }

            internal class LoadRichMessage(
                private val item: Subscriber,
            ) {
                suspend operator fun invoke(): TL_iv.RichMessage? {
                    val message = item.getMessageObject().messageOwner
                    return message?.rich_message
                }
            }
        }

        internal class ApplyTranslation(
            private val manager: TranslationManager,
            private val message: TranslationResult,
            private val slots: List<String>,
        ) {
            suspend operator fun invoke(): Any? {
                // Called from deliver with the translated strings, in segment order.
                return getTranslationCache(manager).applyTranslation(message, slots)
            }
        }
    }

    /**
     * Gives up the AI translator's current handle early: it marks the handle FAILED and runs its
     * hooks on the main thread.
     */
    internal class CancelPendingJob(
        private val pending: PendingRequest,
        private val manager: TranslationManager,
    ) {
        suspend operator fun invoke() {
            if (pending.isCompleted()) {
                return
            }
            // Handles that the AI translator is not working on are left to the rest of cancel.
            if (getActiveSession(manager) !== pending) {
                return
            }
            // Set before the hooks run, so the rest of cancel sees the handle as completed and it
            // stays FAILED rather than CANCELED.
            pending.setFailed(true)
            val callbacks = pending.getSubscribers().values
                .mapNotNull { it.getOnCancel() }
            withContext(getWorkScope(manager)) {
                for (callback in callbacks) {
                    callback.run()
                }
            }
        }

    }

    internal class ReportInvalidRequest(
        private val delegate: RequestDelegate,
        private val manager: TranslationManager,
    ) {
        suspend operator fun invoke() {
            val error = errorFor(manager, "TRANSLATION_REQUEST_INVALID")
            // Only the delegate is told; the handle's state and registration are left to the
            // caller.
            delegate.run(null, error)
        }
    }

    internal class CollectResults(
        private val requests: List<PendingRequest2>,
        private val manager: TranslationManager,
    ) {
        /**
         * Keyed by the handle's owner id; a check that throws is logged and counts as false. Two
         * subscribers of one handle would share a key, and the later one would win.
         */
        suspend operator fun invoke(): Map<Long, Boolean> {
            val results = LinkedHashMap<Long, Boolean>()
            for (pending in requests) {
                val key = pending.getHandle().getKey()
                try {
                    results[key] = checkCurrentTranslation(
                        manager
                        ,
                        pending.getMessageObject(),
                        pending.getHandle(),
                        pending.getDialogId()
                    )
                } catch (e: Throwable) {
                    reportError(manager, e)
                    results[key] = false
                }
            }
            return results
        }

    }

    private suspend fun deliver(handle: RequestHandle, engine: TranslationEngine) {
        val session = handle.session
        // Without an extracted result there is nothing to send, and the handle fails as
        // RICH_MESSAGE_TRANSLATION_FAILED.
        val result = handle.getResult() ?: return finish(handle, null, errorFor("RICH_MESSAGE_TRANSLATION_FAILED"))
        val cached = translationCache.get(handle)
        if (cached != null) {
            finish(handle, cached, null)
            applyCachedTranslationTask(session, handle)
            return
        }
        setTranslatingTask(session)
        val (response, error) = try {
            // The target language is the one prepare stored on the handle.
            await(richApi::cancelTranslation) { richApi.translateRichText(ArrayList(result.getSegments()), handle.toLang, it) }
        } finally {
            clearTranslatingTask(session)
        }
        // Translated texts become plain strings in order: "Hola" and "Mundo" give the slots
        // ["Hola", "Mundo"], and a null text becomes "".
        val slots = (response as? TLRPC.TL_messages_translateResult)?.result?.map { it.text ?: "" }
        // The rebuild is attempted only without an error; a result that is not a RichMessage
        // counts as a failure.
        val rebuilt = if (error == null && slots != null) TranslateMessageJob.ApplyTranslation(this, result, slots)() as? TL_iv.RichMessage else null
        val answer = rebuilt?.let { TLRPC.TL_messages_translatedRichMessage().apply { this.result = it } }
        if (answer != null) translationCache.put(handle, answer)
        // When an answer exists, finish ignores the error passed here and reports success.
        finish(handle, answer, error ?: errorFor("RICH_MESSAGE_TRANSLATION_FAILED"))
        applyTranslationTask(session, handle)
    }

    /**
     * Static helpers through which the nested job classes reach the manager's private members.
     */
    companion object {
        @JvmStatic
        fun create(account: Int, textApi: TranslationApi, richApi: RichTranslationApi, summaryApi: SummaryTranslationApi,
                   slotCache: MessageSlotCache, aiHandler: TranslationHandler, onReset: Runnable, onCleanup: Runnable): TranslationManager =
            TranslationManager(account, textApi, richApi, summaryApi, slotCache, aiHandler, onReset, onCleanup)

        /**
         * Main.immediate is returned whatever manager is passed.
         */
        private fun getWorkScope(manager: TranslationManager): CoroutineContext = Dispatchers.Main.immediate

        private fun getTranslateDispatcher(manager: TranslationManager): CoroutineContext = Dispatchers.Default

        private fun getTranslationCache(manager: TranslationManager) = manager.translationCache

        private fun getActiveRequests(manager: TranslationManager): Map<Long, RequestHandle> = manager.activeRequests

        private fun getActiveSession(manager: TranslationManager) = manager.activeSession

        private fun reportError(manager: TranslationManager, e: Throwable) = manager.reportError(e)

        private fun errorFor(manager: TranslationManager, text: String) = manager.errorFor(text)

        /** The message that the request translates is still there (not deleted meanwhile). */
        private fun isCurrentTranslation(manager: TranslationManager, messageObject: MessageObject, handle: RequestHandle, dialogId: Long): Boolean =
            messageObject.messageOwner != null && !messageObject.deleted && !messageObject.deletedByThanos

        private fun checkCurrentTranslation(manager: TranslationManager, messageObject: MessageObject, handle: RequestHandle, dialogId: Long) =
            isCurrentTranslation(manager, messageObject, handle, dialogId)

        /**
         * Used when a job has no subscriber; finish does nothing if the handle was already
         * completed by another path.
         */
        private fun dispatchResult(manager: TranslationManager, session: RequestHandle) =
            manager.finish(session, null, manager.errorFor("TRANSLATION_REQUEST_INVALID"))

        private fun completeRequest(manager: TranslationManager, key: Long, response: TLObject?, error: TLRPC.TL_error?) {
            // Looks the handle up by key, so a handle that is already finished or cancelled is
            // skipped.
            manager.activeRequests[key]?.let { manager.finish(it, response, error) }
        }

        private suspend fun deliverResult(manager: TranslationManager, session: RequestHandle, engine: TranslationEngine) =
            manager.deliver(session, engine)
    }
}

/**
 * Another name for RequestHandle, used by CancelPendingJob and performRequest.
 */
typealias PendingRequest = TranslationManager.RequestHandle

/**
 * Another name for Subscriber, used by CollectResults.
 */
typealias PendingRequest2 = TranslationManager.Subscriber
