package com.lanmerex.language

import java.util.concurrent.CancellationException
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_iv

class TranslationManager {

    /**
     * Wraps translateTextAsync so every failure except cancellation still finishes the request
     * through the delegate.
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
            // Rethrown so coroutine cancellation keeps propagating; if the Throwable branch caught
            // it, a cancelled job would be reported as an invalid request.
            throw e
        } catch (e: Throwable) {
            // Any failure other than cancellation ends the request as invalid
            handleError(e)
            // The owner entry is dropped before the delegate is answered, so no stale owner
            // remains once the caller sees the failure.
            removeOwner(handle.ownerId)
            finishRequest(session, handle, delegate, "TRANSLATION_REQUEST_INVALID")
        }
    }

    /**
     * Same error contract as translateTextCoroutine, but a failure clears the summary entry for
     * the owner instead of the owner entry.
     */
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
            removeSummary(handle.ownerId)
            finishRequest(session, handle, delegate, "TRANSLATION_REQUEST_INVALID")
        }
    }

    /**
     * Batch form: a failure anywhere in the list clears the whole batch for the owner and fails
     * the request with one error.
     */
    private suspend fun translateTextListCoroutine(
        session: Session,
        handle: RequestHandle,
        req: TLRPC.TL_messages_translateText,
        primary: MessageObject,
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
            removeBatch(handle.ownerId)
            finishRequest(session, handle, delegate, "TRANSLATION_REQUEST_INVALID")
        }
    }

    private suspend fun performRequestCoroutine(request: PendingRequest, delegate: RequestDelegate) {
        performRequest(request, delegate)
    }

    private suspend fun loadRichMessage(msg: MessageObject): TL_iv.RichMessage? {
        // Null when messageOwner is null or carries no rich message.
        return msg.messageOwner?.rich_message
    }

    private suspend fun convertRichMessage(message: TL_iv.RichMessage) =
        richMessageConverter.convert(message)

}
