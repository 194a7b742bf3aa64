/*
 * Runs a plain-text translation through translateMessageText, rethrows cancellation, and turns any
 * other error into a failed request. On failure, the error is reported and the owner's pending
 * requests and cache are dropped. The delegate then receives TRANSLATION_REQUEST_INVALID.
 */
package com.lanmerex.language

import java.util.concurrent.CancellationException
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.RequestDelegate

internal suspend fun TranslationManager.runTranslationTask(
    session: TranslationManager.Session,
    handle: TranslationManager.RequestHandle,
    messageObject: MessageObject,
    sourceText: String,
    dialogId: Long,
    messageId: Int?,
    applyCallback: Runnable,
    delegate: RequestDelegate
) {
    try {
        translateMessageText(
        session = session,
        handle = handle,
        messageObject = messageObject,
        sourceText = sourceText,
        dialogId = dialogId,
        messageId = messageId,
        applyCallback = applyCallback,
        delegate = delegate
    )
    } catch (e: CancellationException) {
        // Cancellation propagates unchanged, so nothing is cleaned up or reported for it.
        throw e
    } catch (e: Throwable) {
        reportError(e)
        // Both the owner's requests and its cached data are cleared before the delegate is failed.
        removeOwnerRequests(handle.ownerId)
        dropOwnerCache(handle.ownerId)
        failRequest(session, handle, delegate, "TRANSLATION_REQUEST_INVALID")
    }
}
