/*
 * Runs a rich-message translation through translateRichMessageAsync and turns any error other than
 * cancellation into a failed request. On failure, the error is reported, the owner's slot is
 * released, and the delegate is failed with TRANSLATION_REQUEST_INVALID.
 */
package com.lanmerex.language

import java.util.concurrent.CancellationException
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.TLRPC

internal suspend fun TranslationManager.richMessageTranslationTask(
    session: TranslationManager.Session,
    handle: TranslationManager.RequestHandle,
    request: TLRPC.TL_messages_translateRichMessage,
    messageObject: MessageObject,
    dialogId: Long,
    messageId: Int?,
    translateReason: Boolean,
    delegate: RequestDelegate
    ) {
    try {
        translateRichMessageAsync(
            session = session,
            handle = handle,
            request = request,
            messageObject = messageObject,
            dialogId = dialogId,
            messageId = messageId,
            translateReason = translateReason,
            delegate = delegate
        )
    } catch (e: CancellationException) {
        // Rethrown so that cancellation reaches the caller instead of being reported and failing
        // the request.
        throw e
    } catch (e: Throwable) {
        reportError(e)
        // Only the owner slot is released here, whereas the plain-text path also clears the
        // owner's requests and cache.
        releaseOwnerSlot(handle.ownerId)
        failRequest(session, handle, delegate, "TRANSLATION_REQUEST_INVALID")
    }
}
