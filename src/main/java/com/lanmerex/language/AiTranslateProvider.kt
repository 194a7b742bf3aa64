/*
 * Sends one AI translation request at a time through a shared AiTranslator and routes its single
 * result back to the caller that asked for it. sendTranslation claims the one pending slot in
 * localCallback and starts the translator. The translator's callback, set once in init, finishes
 * the request through completeRequest. onTranslateStarted and cancelTranslations clear the slot
 * without notifying the caller. A PendingRequest's finished flag and compareAndSet on the slot
 * make sure each caller gets at most one response.
 */
package com.lanmerex.language

import aicheck.ui.AiTranslator
import app.translate2.TranslateCallback
import app.translate2.TranslateInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanmerex.config.AppConfig
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.telegram.tgnet.TLRPC

class AiTranslateProvider : TranslationHandler {
    /**
     * Every request shares this one translator, so results for any request reach the single
     * listener registered in init and are matched to a caller only through localCallback.
     */
    private val requestQueue = AiTranslator("/ai/correct", 1)
    /**
     * Holds the request in flight, if any. Null means idle, and sendTranslation refuses new work
     * while this is set.
     */
    private val localCallback = AtomicReference<PendingRequest?>(null)

    init {
        requestQueue.setCallback(object : TranslateCallback {
            override fun onTranslated(originalText: CharSequence, response: TLRPC.TL_messages_translateResult?) {
                completeRequest(response, null)
            }

            override fun onError(throwable: Throwable?) {
                FirebaseCrashlytics.getInstance().recordException(
                    Throwable("ai translate - $throwable", throwable)
                )
                // The caller never sees the throwable. Any translator failure reaches it as a
                // TL_error with this fixed text.
                val rpcError = TLRPC.TL_error().apply {
                    this.text = "TO_LANG_INVALID"
                }
                completeRequest(null, rpcError)
            }

            override fun onStarted() {
                localCallback.get()?.callback?.onStart()
            }
        })
    }

    /**
     * Delivers at most once. The finished flag stops a second callback for the same request. The
     * slot compareAndSet fails if cancel or onTranslateStarted already removed this request. Only
     * after both succeed is the event source cancelled and the callback invoked.
     */
    private fun completeRequest(response: TLRPC.TL_messages_translateResult?, error: TLRPC.TL_error?) {
        val currentRequest = localCallback.get() ?: return
        if (!currentRequest.finished.compareAndSet(false, true)) {
            return
        }
        if (!localCallback.compareAndSet(currentRequest, null)) {
            return
        }
        requestQueue.cancelEventSource()
        currentRequest.callback.onResponse(response, error)
    }

    override fun onTranslateStarted() {
        // Drops the pending request without calling its callback. Marking it finished makes any
        // late result return early in completeRequest.
        val currentRequest = localCallback.getAndSet(null) ?: return
        currentRequest.finished.set(true)
        requestQueue.setLanguageIndex(currentRequest.requestId.toInt())
    }

    override fun cancelTranslations(id: Long) {
        val currentRequest = localCallback.get() ?: return
        // A cancel for any id other than the pending one is ignored.
        if (currentRequest.requestId != id) {
            return
        }
        if (!localCallback.compareAndSet(currentRequest, null)) {
            return
        }
        currentRequest.finished.set(true)
        requestQueue.setLanguageIndex(id.toInt())
    }

    override fun sendTranslation(
        requestId: Long,
        request: TLRPC.TL_messages_translateText,
        selectedTranslator: Int?,
        callback: TranslationHandler.TranslationResultCallback
    ): Boolean {
        val pendingRequest = PendingRequest(requestId, callback)
        // Returns false instead of queueing when another request still occupies the slot.
        if (!localCallback.compareAndSet(null, pendingRequest)) {
            return false
        }
        try {
            val currentTranslator = AppConfig.getInstance().findTranslator(
                selectedTranslator ?: 2001,
                2
            )
            val info = TranslateInfo(
                currentTranslator,
                "null",
                request.to_lang,
                requestId.toInt(),
                request
            )
            requestQueue.translate(info)
            return true
        } catch (e: Throwable) {
            // Clears the slot only if it still holds this request, so it never removes a newer
            // one.
            localCallback.compareAndSet(pendingRequest, null)
            return false
        }
    }

    private class PendingRequest(
        val requestId: Long,
        val callback: TranslationHandler.TranslationResultCallback
    ) {
        /**
         * Set once the request has been answered, cancelled or dropped. It is never reset.
         */
        val finished = AtomicBoolean(false)
    }
}
