package com.lanmerex.language

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext
import org.telegram.tgnet.RequestDelegate
import org.telegram.tgnet.tl.TL_iv

internal class TranslationManager {
    internal class TranslateMessageJob(
        private val session: RequestHandle,
        private val manager: TranslationManager
    ) {
        suspend operator fun invoke() {
            // Only the first subscriber's message is used; all subscribers share the one result.
            val item = session.getSubscribers().values.firstOrNull()
            // With no subscribers nothing is translated and the session's result is dispatched as
            // it stands.
            if (item == null) {
                dispatchResult(manager, session)
                return
            }
            val messageObject = item.getMessageObject()
            val handle = item.getHandle()
            val dialogId = item.getDialogId()
            val canTranslate = isCurrentTranslation(manager, messageObject, handle, dialogId)
            val message = if (canTranslate) {
                try {
                    withContext(getWorkScope(manager)) {
                        StoreRichMessage.LoadRichMessage(item)()
                    }
                } catch (e: Throwable) {
                    reportError(manager, e)
                    null
                }
            } else {
                null
            }
            // Runs even when the source check failed; then the cache is asked to translate a null
            // message.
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
            // Cleared before the staleness check so a superseded or finished session also drops
            // its job reference.
            session.setJob(null)
            // Stops if the session already finished or another session replaced it under the same
            // key, so a late result never overwrites a newer one.
            if (session.isCompleted() || getActiveRequests(manager)[session.getKey()] !== session) {
                return
            }
            // An empty segment list counts as failure and falls through to the error path.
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
                return getTranslationCache(manager).applyTranslation(message, slots)
            }
        }
    }

    internal class CancelPendingJob(
        private val pending: PendingRequest,
        private val manager: TranslationManager,
    ) {
        suspend operator fun invoke() {
            if (pending.isCompleted()) {
                return
            }
            // Only the currently active session is cancelled; a stale handle does nothing.
            if (getActiveSession(manager) !== pending) {
                return
            }
            // Marked failed before the callbacks run, so anything they trigger sees the failed
            // state.
            pending.setFailed(true)
            // Subscribers without a cancel callback are skipped.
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
            delegate.run(null, error)
        }
    }

    internal class CollectResults(
        private val requests: List<PendingRequest2>,
        private val manager: TranslationManager,
    ) {
        suspend operator fun invoke(): Map<Long, Boolean> {
            // Keeps request order; a repeated key keeps its first position but takes the last
            // value.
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
}
