/*
 * Runs translations keyed by token code, with at most one active at a time. Each one sends text to
 * RemoteTranslateServer and reports start, result or error to one TranslateCallback. translate
 * makes the token active, builds the payload and launches a lazily started IO coroutine that waits
 * a second before calling the server. activeId and a per-call finished flag decide whether
 * callbacks are still delivered. setLanguageIndex and release cancel work from outside.
 */
package app.translate2

import android.text.SpannableString
import app.analytics2.TranslateEvents
import app.repository.BaseRepository
import com.lanmerex.config.AppConfig
import com.lanmerex.language.TranslationController
import com.lanmerex.language.net.RemoteTranslateServer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LanguageDetector
import org.telegram.messenger.MediaDataController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme

class TranslateManager(
    private val externalScope: CoroutineScope,
) : BaseRepository(), TranslateController {

    private var listener: TranslateCallback? = null
    private val serverLazy = lazy { RemoteTranslateServer() }
    /**
     * Pending coroutine for each token code, so later calls or cancellations can stop it.
     */
    private val jobs = ConcurrentHashMap<Int, Job>()
    /**
     * Token whose results may still be delivered; Int.MIN_VALUE means none.
     */
    private val activeId = AtomicInteger(Int.MIN_VALUE)

    override fun translate(translateInfo: TranslateInfo) {
        // Once this call succeeds or fails, its later callbacks are ignored.
        val finished = AtomicBoolean(false)
        val tokenCode = translateInfo.tokenCode
        // Must come before the job is built: e.g. translate with token 5 then token 7 within a
        // second cancels job 5 during its delay, along with its server request.
        activate(tokenCode)

        val sequence = translateInfo.msgToTranslate
        val request = translateInfo.msgToTranslateRequest
        val dataController = MediaDataController.getInstance(UserConfig.selectedAccount)
        val entities = dataController.getEntities(arrayOf(translateInfo.msgToTranslate), true)
        // Fires only if the call is still current when the UI thread gets to it.
        AndroidUtilities.runOnUIThread {
            if (isJobCurrent(tokenCode, finished)) {
                listener?.onStarted()
            }
        }

        // Uses the request's text list when it is non-empty; otherwise builds one item from the
        // plain text and its parsed entities.
        val translateContent = if (request != null && request.text.isNotEmpty()) {
            ArrayList(request.text)
        } else {
            val textRequest = TLRPC.TL_textWithEntities()
            textRequest.text = sequence.toString()
            textRequest.entities = entities
            arrayListOf(textRequest)
        }

        var detectedLang = "und"
        LanguageDetector.detectLanguage(sequence.toString(), { lang ->
            if (!lang.isNullOrEmpty()) {
                detectedLang = lang
            }
        }, {
            // Ignore language detection failure.
        })

        // The lazy start puts the job in jobs before it can run or complete.
        val job = externalScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
            delay(1000)
            if (!isJobCurrent(tokenCode, finished)) {
                return@launch
            }

            serverOf.translateContent(
                translateContent,
                translateInfo.toLang,
                tokenCode,
                object : RemoteTranslateServer.ErrorTranslateCallback {
                    override fun handleError(throwable: Throwable) {
                        reportError(tokenCode, finished, throwable)
                    }

                    override fun onSuccess(content: ArrayList<TLRPC.TL_textWithEntities>) {
                        if (!isJobCurrent(tokenCode, finished)) {
                            return
                        }

                        if (content.isNotEmpty()) {
                            // With a request, the whole result list is returned and the text
                            // argument is empty.
                            if (request != null) {
                                val response = TLRPC.TL_messages_translateResult()
                                response.result = content
                                listenerOf?.onTranslated("", response)
                            } else {
                                // Otherwise only the first item is used: its returned entities are
                                // applied, then animated emoji are restored from the original
                                // entities.
                                val spanned = SpannableString(content[0].text)
                                MessageObject.addEntitiesToText(
                                    spanned,
                                    content[0].entities,
                                    true, true,
                                    false,
                                    true
                                )
                                val animatedReplacedText = MessageObject.replaceAnimatedEmoji(
                                    spanned,
                                    entities,
                                    Theme.chat_msgTextPaint.getFontMetricsInt()
                                )
                                listenerOf?.onTranslated(animatedReplacedText, null)
                            }

                            finishJob(tokenCode, finished)

                            val translatorId = TranslationController.getSelectedInstance().translatorId
                            // Falls back to "GOOGLE" when no translator id is selected or none
                            // matches, and to an empty name when the match has no display.
                            val translatorName = translatorId?.let {
                                AppConfig.getInstance().findTranslator(it, 0)?.let { translator ->
                                    translator.display ?: ""
                                }
                            } ?: "GOOGLE"
                            TranslateEvents.recordTranslation(
                                translateInfo.toLang,
                                detectedLang,
                                translatorName
                            )
                        } else {
                            reportError(tokenCode, finished, Exception("result is empty!"))
                        }
                    }

                    override fun onError(e: Throwable) {
                        reportError(tokenCode, finished, e)
                    }
                }
            )

            // If the call was superseded or finished by the time translateContent returns, the
            // server request for the token is cancelled.
            if (!isJobCurrent(tokenCode, finished)) {
                serverOf.cancelTranslation(tokenCode)
            }
        }

        jobs.put(tokenCode, job)?.cancel()

        // The two-argument remove keeps a newer job stored under the same token.
        job.invokeOnCompletion {
            jobs.remove(tokenCode, job)
        }

        job.start()
    }

    private val serverOf: RemoteTranslateServer get() = serverLazy.value

    private val listenerOf: TranslateCallback? get() = listener

    override fun setCallback(translateListener: TranslateCallback) {
        listener = translateListener
    }

    /**
     * Clears the token as active only if it is active, then stops its job and server request.
     */
    override fun setLanguageIndex(tokenCode: Int) {
        activeId.compareAndSet(tokenCode, Int.MIN_VALUE)
        jobs.remove(tokenCode)?.cancel()
        serverOf.cancelTranslation(tokenCode)
    }

    fun release() {
        // Only the active token is cancelled.
        val active = activeId.getAndSet(Int.MIN_VALUE)
        if (active != Int.MIN_VALUE) {
            jobs.remove(active)?.cancel()
            serverOf.cancelTranslation(active)
        }
        listener = null
    }

    /**
     * A different previously active token also has its job and server request cancelled.
     */
    private fun activate(tokenCode: Int) {
        jobs.remove(tokenCode)?.cancel()
        val previous = activeId.getAndSet(tokenCode)
        if (previous != Int.MIN_VALUE && previous != tokenCode) {
            jobs.remove(previous)?.cancel()
            serverOf.cancelTranslation(previous)
        }
    }

    private fun reportError(tokenCode: Int, finished: AtomicBoolean, throwable: Throwable?) {
        if (!isJobCurrent(tokenCode, finished)) {
            return
        }

        // The finally block ends the call even if the callback throws.
        try {
            listenerOf?.onError(throwable)
        } finally {
            finishJob(tokenCode, finished)
        }
    }

    private fun finishJob(tokenCode: Int, finished: AtomicBoolean) {
        finished.set(true)
        // Compare-and-set leaves a newer active token in place.
        activeId.compareAndSet(tokenCode, Int.MIN_VALUE)
    }

    private fun isJobCurrent(tokenCode: Int, finished: AtomicBoolean): Boolean {
        return !finished.get() && activeId.get() == tokenCode
    }

    companion object
}
