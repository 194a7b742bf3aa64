/*
 * Keeps one account's translation and summary requests, each tied to a slot made of request kind,
 * dialog and message, and passes them to a session that the parent controller's translate manager
 * creates on first use. Three maps record every live request by owner id and by slot, and each
 * path that registers, cancels or finishes a request updates all three together. Entry points
 * build the TL request, register a slot, hand the handle to the session and, on the reply, write
 * the translated or summarized text into the message and persist it before running the caller's
 * callback. Summary translation may first ask for a summary and then continue through onResponse.
 */
package com.lanmerex.language

import android.util.LongSparseArray
import org.telegram.messenger.BaseController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_iv
import app.translation.AiTranslateController

/**
 * Subclasses call the protected entry points and may override onRequestFinished and reset. The
 * entry points return the registered request id or 0 when nothing was sent, and summarizeMessage
 * can also return -1 for a summary that is already stored.
 */
abstract class TranslationHandler2(
    currentAccount: Int,
    @JvmField protected val mParentServer: TranslationController
) : BaseController(currentAccount) {
    /**
     * Held in a var so reset can swap in a fresh lazy after closing the session;
     * LazyThreadSafetyMode.NONE means the first access creates the session without locking.
     */
    private var controllerLazy = sessionLazy()
    private val controller get() = controllerLazy.value

    /**
     * The session's owner kind comes from resolveSource, which depends on the runtime subclass of
     * this handler.
     */
    private fun sessionLazy() = lazy(LazyThreadSafetyMode.NONE) {
        mParentServer.translateManager.createSession(resolveSource(), object : TranslationManager.SessionObserver {
            override fun onHandleStateChanged(handleId: Long, state: TranslationManager.RequestState) {
                // Any reported state change drops the handle from the bookkeeping maps;
                // removeRequest ignores ids it no longer holds, so a report after a cancel changes
                // nothing.
                removeRequest(handleId)
            }
        })
    }

    /**
     * Owner id to handle; the main record of what is live, read by cancelById and by each entry
     * point right after registerRequest.
     */
    private val requestsById: LongSparseArray<TranslationManager.RequestHandle> = LongSparseArray()
    /**
     * Owner id to slot key, so removeRequest can find the slot entry to drop.
     */
    private val dialogIdsByRequest: LongSparseArray<TranslationManager.SlotKey> = LongSparseArray()
    /**
     * Slot key to the handle that currently owns that slot; registerRequest evicts any earlier
     * holder, so a slot has at most one handle.
     */
    private val requestsByKey: HashMap<TranslationManager.SlotKey, TranslationManager.RequestHandle> = HashMap()
    /**
     * Hook for subclasses, reached through onRequestCancelled or onRequestDone when the session
     * runs the completion lambda passed to translateText or translateMessage.
     */
    protected open fun onRequestFinished(dialogId: Long, messageId: Int) {}

    protected fun isPending(translationRequestType: Int, dialogId: Long, messageId: Int): Boolean {
        // The int is an ordinal into TranslationKind.values(); a negative or too-large value gives
        // null, and the check returns false instead of throwing.
        val kind = TranslationManager.TranslationKind.values().getOrNull(translationRequestType) ?: return false
        return requestsByKey.containsKey(TranslationManager.SlotKey(kind, dialogId, messageId))
    }

    /**
     * Registers a new request for the given slot; a different request already holding
     * the same slot is released and cancelled.
     */
    protected fun registerRequest(translationRequestType: Int, dialogId: Long, messageId: Int): Long {
        // Returns 0L when the type is not an ordinal or the session gives no handle; callers then
        // find nothing under that id in requestsById and return 0 themselves.
        val kind = TranslationManager.TranslationKind.values().getOrNull(translationRequestType) ?: return 0L
        val handle = controller.createHandle(kind, dialogId, messageId) ?: return 0L
        // put returns the earlier holder of the same slot; for example, a second request of the
        // same kind for message 42 in dialog 7 displaces the first.
        val previous = requestsByKey.put(handle.slotKey, handle)
        // The previous handle leaves the maps before it is cancelled; removeRequest keeps the slot
        // entry because the slot already points at the new handle.
        if (previous != null && previous !== handle) {
            removeRequest(previous.ownerId)
            controller.cancel(previous)
        }
        // Both id-keyed maps are filled after the slot is claimed, so all three maps describe the
        // new handle when this returns.
        requestsById.put(handle.ownerId, handle)
        dialogIdsByRequest.put(handle.ownerId, handle.slotKey)
        return handle.ownerId
    }

    /**
     * Looks the request up by slot, not by id; an unknown type or an empty slot does nothing.
     */
    protected fun cancelRequest(translationRequestType: Int, dialogId: Long, messageId: Int) {
        val kind = TranslationManager.TranslationKind.values().getOrNull(translationRequestType) ?: return
        val key = TranslationManager.SlotKey(kind, dialogId, messageId)
        val handle = requestsByKey[key] ?: return
        removeRequest(handle.ownerId)
        controller.cancel(handle)
    }

    /**
     * Drops all bookkeeping but keeps the session and asks it to drain; the isInitialized check
     * avoids creating a session only to drain it.
     */
    protected fun clearAll() {
        requestsById.clear()
        dialogIdsByRequest.clear()
        requestsByKey.clear()
        if (controllerLazy.isInitialized()) {
            controller.drain()
        }
    }

    /**
     * Unknown ids are ignored; the maps are cleaned before the session is told to cancel, so a
     * state change reported during the cancel finds nothing left to remove.
     */
    protected fun cancelById(requestId: Long) {
        val handle = requestsById[requestId] ?: return
        removeRequest(requestId)
        controller.cancel(handle)
    }

    protected fun cancelByDialog(dialogId: Long) {
        // Ids are collected first because cancelById removes entries from requestsById, which
        // would shift the indices this loop walks.
        val requestIds = buildList {
            for (index in 0 until requestsById.size()) {
                val handle = requestsById.valueAt(index)
                if (handle.slotKey.dialogId == dialogId) {
                    add(handle.ownerId)
                }
            }
        }
        requestIds.forEach(::cancelById)
    }

    protected open fun reset() {
        requestsById.clear()
        dialogIdsByRequest.clear()
        requestsByKey.clear()
        // Like clearAll, but the session is closed instead of drained; a fresh lazy then creates
        // a new session on the next request.
        if (controllerLazy.isInitialized()) {
            controller.close()
            controllerLazy = sessionLazy()
        }
    }

    /**
     * The slot entry is removed only while it still points at this exact handle, so removing an
     * evicted request never clears the slot of the request that replaced it.
     */
    private fun removeRequest(requestId: Long) {
        val handle = requestsById[requestId] ?: return
        val key = dialogIdsByRequest.get(requestId)
        requestsById.remove(requestId)
        dialogIdsByRequest.remove(requestId)
        if (key != null && requestsByKey[key] === handle) {
            requestsByKey.remove(key)
        }
    }

    /**
     * Only types 4 and 6 pass; any other type returns 0 without registering. The session gets the
     * AI translator id and a completion lambda that runs onRequestFinished for the message.
     */
    protected fun translateRequest(
        translationRequestType: Int,
        request: TLRPC.TL_messages_translateText,
        sourceMessageObject: MessageObject?,
        dialogId: Long,
        messageId: Int,
        keyId: Long,
        callback: RequestDelegate
    ): Long {
        if (translationRequestType != 4 && translationRequestType != 6) return 0

        val requestId = registerRequest(
            translationRequestType,
            dialogId,
            messageId
        )
        // Fetching the handle back by id covers a failed registration: with no handle, no request
        // is sent and 0 is returned.
        val handle = requestsById[requestId] ?: return 0
        controller.translateText(
            handle,
            request,
            sourceMessageObject,
            keyId,
            mParentServer.aiTranslatorId,
            { onRequestDone(dialogId, messageId) },
            callback
        )
        return requestId
    }

    /**
     * Registers under type 5 with the message's edit date as keyId; a message without an owner
     * returns 0 before anything is registered.
     */
    protected fun translateRichMessage(
        messageObject: MessageObject,
        targetLanguage: String,
        callback: RequestDelegate
    ): Long {
        val keyId = messageObject.messageOwner?.edit_date?.toLong() ?: return 0
        val requestId = registerRequest(
            5,
            messageObject.dialogId,
            messageObject.id
        )
        val handle = requestsById[requestId] ?: return 0
        controller.translateMessage(
            handle,
            messageObject,
            targetLanguage,
            keyId,
            mParentServer.aiTranslatorId,
            { onRequestCancelled(messageObject) },
            callback
        )
        return requestId
    }

    /**
     * Returns 0 unless the message has an owner, is not deleted, and the request has a non-blank
     * to_lang and at least one text; it then delegates to translateRequest as type 4 with the edit
     * date as keyId.
     */
    protected fun translateTextRequest(
        messageObject: MessageObject,
        request: TLRPC.TL_messages_translateText,
        callback: RequestDelegate
    ): Long {
        val keyId = messageObject.messageOwner?.edit_date?.toLong() ?: return 0
        val targetLanguage = request.to_lang ?: return 0
        if (targetLanguage.isBlank() || messageObject.deleted || messageObject.deletedByThanos || request.text.isNullOrEmpty()) return 0

        return translateRequest(
            4,
            request,
            messageObject,
            messageObject.dialogId,
            messageObject.id,
            keyId,
            callback
        )
    }

    /**
     * Only messages with a rich_message body are sent; the reply goes through onSummaryResult,
     * which stores the rich translation with flag bit value 1 set.
     */
    protected fun translateRichText(
        messageObject: MessageObject,
        language: String?,
        callback: Utilities.Callback<TLRPC.TL_error>
    ): Long {
        val messageOwner = messageObject.messageOwner ?: return 0
        if (language == null || language.isBlank()) return 0
        if (!messageObject.deleted && !messageObject.deletedByThanos && messageOwner.rich_message != null) {
            // The non-null assertion relies on the non-blank check just above.
            val lang = TranslationController.normalizeLanguageCode(language)!!
            return translateRichMessage(messageObject, lang) { r, e -> onSummaryResult(messageObject, language, callback, r, e) }
        }
        return 0
    }

    /**
     * Registers type 6 and, when the message already has summaryText, translates it at once.
     * Without a summary it asks summarizeMessage for one and continues in onResponse; if that call
     * returns 0, the type-6 request is cancelled and 0 returned, otherwise the type-6 id is
     * returned while the summary is pending.
     */
    protected fun translateSummaryText(
        messageObject: MessageObject,
        language: String?,
        callback: Utilities.Callback<TLRPC.TL_error>
    ): Long {
        if (language == null || language.isBlank()) return 0
        if (messageObject.messageOwner == null || messageObject.deleted || messageObject.deletedByThanos) return 0

        val requestId = registerRequest(6, messageObject.dialogId, messageObject.id)
        val handle = requestsById[requestId] ?: return 0
        // Called on the type-6 handle before either branch runs.
        controller.translateSummary(handle)
        val request = buildTranslateRequest(messageObject, language) ?: run {
            return if (summarizeMessage(
                    messageObject
                ) { error ->
                    onResponse(
                        requestId,
                        handle,
                        messageObject,
                        language,
                        callback,
                        error
                    )
                } == 0L
            ) {
                // A 0 from summarizeMessage means no summarize request was made, so the waiting
                // type-6 request is released.
                cancelById(requestId)
                0
            } else {
                requestId
            }
        }
        runTranslation(handle, messageObject, language, request, callback)
        return requestId
    }

    /**
     * Returns -1 after running the callback at once with a null error when summaryText is already
     * stored, 0 when nothing was sent, and otherwise the id of a new type-2 request whose reply
     * onSummaryFetched stores.
     */
    protected fun summarizeMessage(
        messageObject: MessageObject,
        callback: Utilities.Callback<TLRPC.TL_error>
    ): Long {
        if (messageObject.deleted || messageObject.deletedByThanos) return 0
        val messageOwner = messageObject.messageOwner ?: return 0
        if (messageOwner.summaryText != null) {
            callback.run(null)
            return -1
        }

        val request = TLRPC.TL_messages_summarizeText().apply {
            peer = MessagesController.getInstance(currentAccount).getInputPeer(messageObject.dialogId)
            id = messageObject.id
        }
        // Type 2 is a different slot kind from type 6, so a summarize started by
        // translateSummaryText does not evict the request waiting for it.
        val requestId = registerRequest(2, messageObject.dialogId, messageObject.id)
        val handle = requestsById[requestId] ?: return 0
        controller.summarizeText(handle, request, messageObject, null, null, true) { r, e ->
            onSummaryFetched(
                messageObject,
                callback,
                r,
                e
            )
        }
        return requestId
    }

    /**
     * Translates the stored summary with a type-3 request. With no summary yet it returns whatever
     * summarizeMessage returns, and onSummarizeResult calls this method again once the summary is
     * stored.
     */
    protected fun translateSummary(
        messageObject: MessageObject,
        language: String?,
        callback: Utilities.Callback<TLRPC.TL_error>
    ): Long {
        if (language == null || language.isBlank()) return 0
        val summary = messageObject.messageOwner?.summaryText ?: return summarizeMessage(messageObject) { error ->
            onSummarizeResult(callback, messageObject, language, error)
        }

        val lang = TranslationController.normalizeLanguageCode(language)
        val request = TLRPC.TL_messages_summarizeText().apply {
            flags = flags or 1
            peer = MessagesController.getInstance(currentAccount).getInputPeer(messageObject.dialogId)
            id = messageObject.id
            to_lang = lang
        }
        val requestId = registerRequest(3, messageObject.dialogId, messageObject.id)
        val handle = requestsById[requestId] ?: return 0
        controller.summarizeText(
            handle,
            request,
            messageObject,
            summary,
            mParentServer.translatorId,
            UserConfig.getInstance(currentAccount).isPremium,
            { r, e ->
                onSummaryTextResult(
                    messageObject,
                    language,
                    callback,
                    r,
                    e
                )
            }
        )
        return requestId
    }

    /**
     * Batch translation under type 7 with no source message and keyId 0; the premium flag is
     * passed unchanged.
     */
    protected fun translateTexts(
        request: TLRPC.TL_messages_translateText,
        fallbackTexts: List<*>,
        dialogId: Long,
        messageId: Int,
        outputLength: Int?,
        callback: RequestDelegate
    ): Long {
        val requestId = registerRequest(7, dialogId, messageId)
        val handle = requestsById[requestId] ?: return 0
        controller.translateTextBatch(
            handle,
            request,
            null,
            fallbackTexts,
            0L,
            outputLength,
            UserConfig.getInstance(currentAccount).isPremium,
            callback
        )
        return requestId
    }

    /**
     * Registers under type 0. The premium flag is sent only when
     * MessageTranslateContentReqBuildHelp does not treat the source as a translatable web page, so
     * a premium user translating such a page sends false.
     */
    protected fun translateWithFallback(
        request: TLRPC.TL_messages_translateText,
        sourceMessageObject: MessageObject?,
        fallbackQueries: List<*>?,
        dialogId: Long,
        messageId: Int,
        keyId: Long,
        outputLength: Int?,
        callback: RequestDelegate
    ): Long {
        val requestId = registerRequest(0, dialogId, messageId)
        val handle = requestsById[requestId] ?: return 0
        controller.translateTextBatch(
            handle,
            request,
            sourceMessageObject,
            fallbackQueries,
            keyId,
            outputLength,
            UserConfig.getInstance(currentAccount).isPremium &&
                    !MessageTranslateContentReqBuildHelp.isTranslatableWebPage(sourceMessageObject),
            callback
        )
        return requestId
    }

    /**
     * Builds a TL_messages_translateRichMessage for this one message id, registers it under type 1
     * and sends it with the regular translatorId; onRichResult stores the reply with flag bit
     * value 1 cleared.
     */
    protected fun translateRichMessageTo(
        messageObject: MessageObject,
        language: String?,
        callback: Utilities.Callback<TLRPC.TL_error>
    ): Long {
        if (language == null || language.isBlank()) return 0
        val messageOwner = messageObject.messageOwner ?: return 0
        if (messageObject.deleted || messageObject.deletedByThanos || messageOwner.rich_message == null) return 0

        val lang = TranslationController.normalizeLanguageCode(language)
        val request = TLRPC.TL_messages_translateRichMessage().apply {
            flags = flags or 1
            peer = MessagesController.getInstance(currentAccount).getInputPeer(messageObject.dialogId)
            id.add(messageObject.id)
            to_lang = lang
        }
        val requestId = registerRequest(1, messageObject.dialogId, messageObject.id)
        val handle = requestsById[requestId] ?: return 0
        controller.translateRichMessage(
            handle,
            request,
            messageObject,
            messageOwner.edit_date.toLong(),
            mParentServer.translatorId,
            UserConfig.getInstance(currentAccount).isPremium,
            { r, e ->
                onRichResult(
                    messageObject,
                    language,
                    callback,
                    r,
                    e
                )
            }
        )
        return requestId
    }

    /**
     * The callback gets null when the summary was stored, otherwise the server error or, when
     * there was none, TRANSLATION_RESULT_INVALID.
     */
    private fun onSummaryFetched(
        sourceMessageObject: MessageObject,
        onFetch: Utilities.Callback<TLRPC.TL_error>,
        response: TLObject?,
        throwable: TLRPC.TL_error?
    ) {
        // A reply that is not TL_textWithEntities counts as a failure even when throwable is null.
        val error = if (applySummary(sourceMessageObject, response as? TLRPC.TL_textWithEntities)) null else (throwable
            ?: invalidResultError())
        onFetch.run(error)
    }

    /**
     * Second step of translateSummary: after a successful summarize it calls translateSummary
     * again, which now finds the stored summary.
     */
    private fun onSummarizeResult(
        onFetch: Utilities.Callback<TLRPC.TL_error>,
        sourceMessageObject: MessageObject,
        targetLanguage: String,
        throwable: TLRPC.TL_error?
    ) {
        if (throwable != null) {
            onFetch.run(throwable)
            return
        }
        val summarize = translateSummary(
            sourceMessageObject,
            targetLanguage,
            onFetch
        )
        // 0 means the second call sent nothing, so the callback still receives an error.
        if (summarize == 0L) onFetch.run(invalidResultError())
    }

    /**
     * Stores the translated summary from a type-3 reply with isTextTranslation false, which clears
     * flag bit value 2.
     */
    private fun onSummaryTextResult(
        sourceMessageObject: MessageObject,
        targetLanguage: String,
        onFetch: Utilities.Callback<TLRPC.TL_error>,
        response: TLObject?,
        throwable: TLRPC.TL_error?
    ) {
        val error = if (applySummaryTranslation(
                sourceMessageObject,
                targetLanguage,
                response as? TLRPC.TL_textWithEntities,
                false
            )
        ) null else (throwable ?: invalidResultError())
        onFetch.run(error)
    }

    /**
     * Shared error for replies that came without an error but could not be applied.
     */
    private fun invalidResultError(): TLRPC.TL_error {
        return TLRPC.TL_error().apply { text = "TRANSLATION_RESULT_INVALID" }
    }

    /**
     * A new summary makes any translation of the old one stale, so the translated summary and its
     * language are cleared with it.
     */
    private fun applySummary(sourceMessageObject: MessageObject, entities: TLRPC.TL_textWithEntities?): Boolean {
        if (sourceMessageObject.deleted || sourceMessageObject.deletedByThanos || entities == null) return false
        val messageOwner = sourceMessageObject.messageOwner ?: return false
        messageOwner.summaryText = entities
        messageOwner.translatedSummaryText = null
        messageOwner.translatedSummaryLanguage = null
        // Clears bit value 2 only; a flag of 3 becomes 1.
        messageOwner.translatedTextFlag = messageOwner.translatedTextFlag and 2.inv()
        MessagesStorage.getInstance(currentAccount).updateMessageCustomParams(sourceMessageObject.dialogId, messageOwner)
        return true
    }

    /**
     * Needs an existing summaryText; returns false and writes nothing when the message is deleted,
     * the entities are null or there is no summary.
     */
    private fun applySummaryTranslation(
        sourceMessageObject: MessageObject,
        translatedLanguage: String?,
        entities: TLRPC.TL_textWithEntities?,
        isTextTranslation: Boolean
    ): Boolean {
        if (sourceMessageObject.deleted || sourceMessageObject.deletedByThanos || entities == null) return false
        val messageOwner = sourceMessageObject.messageOwner ?: return false
        val summary = messageOwner.summaryText ?: return false
        // fixEntities receives the original summary and the translated entities, and its result is
        // what gets stored.
        messageOwner.translatedSummaryText = TranslationController.fixEntities(summary, entities)
        messageOwner.translatedSummaryLanguage = translatedLanguage
        // Bit value 2 records which path produced the translated summary: set for translateText
        // replies via onSummaryTranslated, cleared for summarizeText replies via
        // onSummaryTextResult; a flag of 1 becomes 3 or stays 1.
        messageOwner.translatedTextFlag = if (isTextTranslation) {
            messageOwner.translatedTextFlag or 2
        } else {
            messageOwner.translatedTextFlag and 2.inv()
        }
        MessagesStorage.getInstance(currentAccount).updateMessageCustomParams(sourceMessageObject.dialogId, messageOwner)
        return true
    }

    /**
     * Reply handler for translateRichMessageTo; stores the rich translation with bit value 1
     * cleared.
     */
    private fun onRichResult(
        sourceMessageObject: MessageObject,
        targetLanguage: String?,
        onFetch: Utilities.Callback<TLRPC.TL_error>,
        response: TLObject?,
        throwable: TLRPC.TL_error?
    ) {
        applyRichTranslation(
            sourceMessageObject,
            targetLanguage,
            response,
            onFetch,
            false,
            throwable
        )
    }

    /**
     * Reply handler for translateRichText; stores the rich translation with bit value 1 set.
     */
    private fun onSummaryResult(
        sourceMessageObject: MessageObject,
        targetLanguage: String?,
        onFetch: Utilities.Callback<TLRPC.TL_error>,
        response: TLObject?,
        throwable: TLRPC.TL_error?
    ) {
        applyRichTranslation(
            sourceMessageObject,
            targetLanguage,
            response,
            onFetch,
            true,
            throwable
        )
    }

    /**
     * Both wrappers forward to onRequestFinished; this one is also the completion lambda of
     * translateRichMessage and runTranslation, not only a cancel path.
     */
    private fun onRequestCancelled(sourceMessageObject: MessageObject) {
        onRequestFinished(sourceMessageObject.dialogId, sourceMessageObject.id)
    }

    private fun onRequestDone(dialogId: Long, messageId: Int) {
        onRequestFinished(dialogId, messageId)
    }

    /**
     * Returns null for a blank language or a message without summaryText, which
     * translateSummaryText takes as the cue to summarize first.
     */
    private fun buildTranslateRequest(sourceMessageObject: MessageObject?, targetLanguage: String?): TLRPC.TL_messages_translateText? {
        if (targetLanguage == null || targetLanguage.isBlank()) return null
        val summary = sourceMessageObject?.messageOwner?.summaryText ?: return null
        return TLRPC.TL_messages_translateText().apply {
            flags = flags or 2
            text.add(summary)
            to_lang = TranslationController.normalizeLanguageCode(targetLanguage)
        }
    }

    /**
     * Continues translateSummaryText once summarizeMessage answers: on an error or a still-missing
     * summary it cancels the type-6 request and reports; otherwise it sends the summary for
     * translation on the same handle.
     */
    private fun onResponse(
        requestId: Long,
        handle: TranslationManager.RequestHandle,
        sourceMessageObject: MessageObject,
        targetLanguage: String?,
        onFetch: Utilities.Callback<TLRPC.TL_error>,
        throwable: TLRPC.TL_error?
    ) {
        // Identity check drops a stale answer: once the type-6 request is cancelled or its slot
        // taken by a newer request, the id no longer maps to this handle and the callback is not
        // run.
        if (requestsById[requestId] !== handle) return
        if (throwable != null) {
            cancelById(requestId)
            onFetch.run(throwable)
            return
        }
        // Null here means the summary is still not stored after a reply without an error.
        val request = buildTranslateRequest(sourceMessageObject, targetLanguage) ?: run {
            cancelById(requestId)
            onFetch.run(invalidResultError())
            return
        }
        runTranslation(handle, sourceMessageObject, targetLanguage, request, onFetch)
    }

    /**
     * Sends the summary translation on the given handle with the message's edit date as keyId and
     * the AI translator id; onSummaryTranslated stores the reply as the translated summary.
     */
    private fun runTranslation(
        handle: TranslationManager.RequestHandle,
        sourceMessageObject: MessageObject,
        targetLanguage: String?,
        request: TLRPC.TL_messages_translateText,
        onFetch: Utilities.Callback<TLRPC.TL_error>
    ) {
        controller.translateText(
            handle,
            request,
            sourceMessageObject,
            sourceMessageObject.messageOwner.edit_date.toLong(),
            mParentServer.aiTranslatorId,
            { onRequestCancelled(sourceMessageObject) },
            { r, e ->
                onSummaryTranslated(
                    sourceMessageObject,
                    targetLanguage,
                    onFetch,
                    r,
                    e
                )
            }
        )
    }

    private fun onSummaryTranslated(
        sourceMessageObject: MessageObject,
        targetLanguage: String?,
        onFetch: Utilities.Callback<TLRPC.TL_error>,
        response: TLObject?,
        throwable: TLRPC.TL_error?
    ) {
        val translateResult = response as? TLRPC.TL_messages_translateResult
        // Only the first result is used, since buildTranslateRequest sends the summary as a single
        // text.
        val summaryText = translateResult?.result?.firstOrNull()
        val error = if (applySummaryTranslation(
                sourceMessageObject,
                targetLanguage,
                summaryText,
                true
            )
        ) {
            null
        } else {
            throwable ?: invalidResultError()
        }
        onFetch.run(error)
    }

    /**
     * Stores a translated rich message when the reply holds one and the message still exists with
     * a rich_message; the other translated fields are cleared so the rich result is the only
     * stored translation.
     */
    private fun applyRichTranslation(
        sourceMessageObject: MessageObject,
        translatedToLanguage: String?,
        response: TLObject?,
        onFetch: Utilities.Callback<TLRPC.TL_error>,
        isSummary: Boolean,
        throwable: TLRPC.TL_error?
    ) {
        val richMessage = (response as? TLRPC.TL_messages_translatedRichMessage)?.result
        val messageOwner = sourceMessageObject.messageOwner
        val success = richMessage != null &&
                messageOwner != null &&
                !sourceMessageObject.deleted &&
                !sourceMessageObject.deletedByThanos &&
                messageOwner.rich_message != null
        if (success) {
            // success already implies a non-null owner; requireNotNull states it for the compiler.
            requireNotNull(messageOwner)
            messageOwner.translatedToLanguage = translatedToLanguage
            messageOwner.translatedText = null
            messageOwner.translatedVoiceTranscription = null
            messageOwner.translatedPoll = null
            messageOwner.translatedRichMessage = richMessage
            // Bit value 1 is set for translateRichText replies and cleared for
            // translateRichMessageTo replies; a flag of 2 becomes 3 or stays 2.
            messageOwner.translatedTextFlag = if (isSummary) {
                messageOwner.translatedTextFlag or 1
            } else {
                messageOwner.translatedTextFlag and 1.inv()
            }
            MessagesStorage.getInstance(currentAccount).updateMessageCustomParams(sourceMessageObject.dialogId, messageOwner)
        }

        val error = if (success) {
            null
        } else {
            // Without a server error, a failed application reports
            // RICH_MESSAGE_TRANSLATION_FAILED.
            throwable ?: TLRPC.TL_error().apply { text = "RICH_MESSAGE_TRANSLATION_FAILED" }
        }
        onFetch.run(error)
    }

    /**
     * The first matching branch wins, so a class matching several checks gets the earliest; any
     * other subclass is treated as MESSAGE.
     */
    private fun resolveSource(): TranslationManager.OwnerKind {
        return when (this) {
            is MessageTranslator2 -> TranslationManager.OwnerKind.ALERT
            is DialogsTranslateController -> TranslationManager.OwnerKind.DIALOGS
            is app.translation.MessageTranslator -> TranslationManager.OwnerKind.TIMELINE
            is AiTranslateController -> TranslationManager.OwnerKind.AI
            else -> TranslationManager.OwnerKind.MESSAGE
        }
    }

    /**
     * Gives outside callers access to the private onResponse, so answers delivered this way pass
     * the same stale-handle check.
     */
    companion object {
        /** Hands a summary's answer on to the translator that asked, as its callback does. */
        @JvmStatic
        fun deliverTranslation(owner: TranslationHandler2, requestId: Long, handle: TranslationManager.RequestHandle,
                               callback: Utilities.Callback<TLRPC.TL_error>, message: MessageObject, language: String?, error: TLRPC.TL_error?) =
            owner.onResponse(requestId, handle, message, language, callback, error)
    }
}
