/*
 * Translates either the text typed into an EditTextCaption or a structured rich message, sending
 * each request to one of two translation back ends and showing a loading dialog while it runs.
 * Each entry point resets state, resolves the target language, builds a TranslateInfo session,
 * picks the AI or local controller from the selected SupportTranslator, and starts it through
 * attachListener. Results come back through the shared DialogTranslateCallback, which either
 * writes the text into the edit field or rebuilds the rich message and hands it to the listener.
 * requestCounter is bumped by cancel, reset, release and each new rich request, so results that
 * arrive late for a replaced request are dropped on the UI thread. The companion keeps the last
 * user and app configs and may switch the preselected translator id when AI quota runs out.
 */
package app.translate2

import android.content.DialogInterface
import android.text.Editable
import aicheck.ui.AiTranslator
import app.translation.MessageLanguages
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.config.AppConfig
import com.lanmerex.config.UserConfig
import com.lanmerex.config.data.SupportTranslator
import com.lanmerex.gpt.AITranslateToLimitException
import com.lanmerex.gpt.NoAvailableTranslatorException
import com.lanmerex.gpt.ReTranslateException
import com.lanmerex.language.RichMessageTextExtractor
import com.lanmerex.language.TranslationController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.R
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_iv
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.EditTextCaption

/**
 * Implements the dialog callback so that cancelling the PretranslateLoadingDialog reaches
 * onCancelled.
 */
class RichTranslator(externalScope: CoroutineScope) : PretranslateLoadingDialog.Callback {
    private val scope: CoroutineScope = externalScope

    private var callback: TranslateListener? = null

    var dialogId: Long = 0L

    /**
     * Generation number: async continuations capture it and give up if it has changed by the time
     * they reach the UI thread.
     */
    private var requestCounter = 0L

    private var dialog: PretranslateLoadingDialog? = null

    private var editText: EditTextCaption? = null
    /**
     * Extracted structure of the rich message in flight; onTranslated rebuilds the result from
     * this plus the returned texts, so it must be set before translation starts.
     */
    private var richContent: RichMessageTextExtractor.ExtractedRichMessage? = null

    private val aiTranslatorLazy = lazy { createAiEndpoint() }

    private val localTranslatorLazy = lazy { createLocalTranslator() }

    private var translator: TranslateController? = null

    /**
     * Current request; its tokenCode is passed to setLanguageIndex whenever a request is
     * cancelled, reset, released or its dialog is dismissed.
     */
    private var session: TranslateInfo? = null

    /**
     * Source text and target language of the last edit-text result, used to refuse an identical
     * re-translation with the AI back end.
     */
    private var lastTranslation: Pair<String, String>? = null

    private val localTranslator: TranslateManager
        get() = localTranslatorLazy.value
    private val aiTranslator: AiTranslator
        get() = aiTranslatorLazy.value

    /**
     * Reference comparison against the AI instance; false while no translator has been chosen.
     */
    private val isAiTranslator get() = translator == aiTranslator

    private fun createAiEndpoint(): AiTranslator {
        return AiTranslator("/ai/translate", 0)
    }

    private fun createLocalTranslator(): TranslateManager {
        return TranslateManager(scope)
    }

    private val translateCallback = DialogTranslateCallback()

    /**
     * Registering here reads both lazies, so both back ends are created as soon as this object is
     * constructed.
     */
    init {
        localTranslator.setCallback(translateCallback)
        aiTranslator.setCallback(translateCallback)
    }

    /**
     * Bumping the counter first makes any pending result be ignored; the listener is then told
     * once and the dialog closed.
     */
    override fun onCancelled() {
        requestCounter++
        session?.let { translator?.setLanguageIndex(it.tokenCode) }
        notifyComplete()
        dialog?.dismiss()
    }

    /**
     * With notify false the current listener is dropped without an onComplete call; session and
     * translator are left as they are.
     */
    private fun reset(notify: Boolean) {
        session?.let { translator?.setLanguageIndex(it.tokenCode) }
        requestCounter++
        editText = null
        richContent = null
        if (notify) {
            notifyComplete()
        } else {
            callback = null
        }
    }

    /**
     * The listener is cleared before it is called, so it gets onComplete at most once even if it
     * starts a new translation from inside onComplete.
     */
    private fun notifyComplete() {
        val currentCallback = callback
        callback = null
        richContent = null
        currentCallback?.onComplete()
    }

    /**
     * The default translator argument is looked up from the selected preTranslatorId each time it
     * is used; tokenCode comes from the current account's ConnectionsManager.
     */
    private fun createSession(
        sequence: CharSequence,
        s: String,
        request: TLRPC.TL_messages_translateText?,
        translator: SupportTranslator? = findTranslatorById(TranslationController.getSelectedInstance().preTranslatorId, null)
    ): TranslateInfo {
        return TranslateInfo(
            supportTranslator = translator,
            msgToTranslate = sequence,
            toLang = s,
            tokenCode = ConnectionsManager.getInstance(org.telegram.messenger.UserConfig.selectedAccount).fetchToken(),
            msgToTranslateRequest = request,
        )
    }

    /**
     * AI and "self" entries use the AI back end; any other entry, or null, uses the local one.
     */
    private fun selectTranslator(translator: SupportTranslator?): TranslateController {
        return if (translator?.isAi() == true || translator?.isSelf() == true) {
            aiTranslator
        } else {
            localTranslator
        }
    }

    /**
     * Sets the dialog to state 3 and ends the request, but leaves the dialog open.
     */
    private fun showError(message: String) {
        BulletinFactory.global()?.createSimpleBulletin(R.raw.error, message)?.show()
        dialog?.setState(3)
        notifyComplete()
    }

    /**
     * Empty strings are skipped at every step; for example, an empty request, no pre-target and a
     * dominant language of "und" give "en".
     */
    private fun resolveLanguage(toLang: String?): String {
        return toLang?.takeIf { it.isNotEmpty() }
            ?: TranslationController.getPreTarget()?.takeIf { it.isNotEmpty() }
            ?: MessageLanguages.getDominantLanguage(dialogId)?.takeIf { it.isNotEmpty() && it != "und" }
            ?: "en"
    }

    /**
     * Does nothing without a session; the callback is set again because the chosen translator may
     * have changed since init.
     */
    private fun attachListener() {
        val request = session ?: return
        translator?.setCallback(translateCallback)
        translator?.translate(request)
    }

    /**
     * Unlike reset, this also drops the dialog and releases both back ends.
     */
    fun release() {
        requestCounter++
        session?.let { translator?.setLanguageIndex(it.tokenCode) }
        callback = null
        richContent = null
        editText = null
        dialog?.dismiss()
        dialog = null
        localTranslator.release()
        aiTranslator.release()
    }

    private inner class DialogTranslateCallback : TranslateCallback {
        override fun onError(exception: Throwable?) {
            when (exception) {
                is AITranslateToLimitException -> {
                    val config = AppConfig.instance.translatorConf

                    if (config == null) {
                        onError(Exception("No translator conf"))
                        return
                    }

                    val currentTranslator = session?.supportTranslator
                    // Prefers another AI translator with remaining quota (a missing count counts
                    // as 0), else the first non-AI one. For example, if current AI id 5 is
                    // exhausted and AI id 7 has 3 left, id 7 is used.
                    val aiTranslators = config.senderTranslators?.filter { translator ->
                        translator.isAi() && translator.id != currentTranslator?.id && (UserConfig.current.getTranslateRemains(translator.id, 0) ?: 0) > 0
                    }
                    val normalTranslators = config.senderTranslators?.filter { !it.isAi() }
                    val newTranslator = aiTranslators?.firstOrNull() ?: normalTranslators?.firstOrNull()
                    if (newTranslator != null) {
                        // The choice is stored as the preselected id, so later sessions start with
                        // it; the dialog shows state 0 for AI and 1 otherwise.
                        TranslationController.getSelectedInstance().setPreTranslatorId(newTranslator.id)
                        session = session?.copy(supportTranslator = newTranslator)
                        translator = selectTranslator(newTranslator)
                        session?.let { translator?.translate(it) }
                        if (newTranslator.isAi()) {
                            dialog?.setState(0)
                        } else {
                            dialog?.setState(1)
                        }
                    } else {
                        // Re-enters onError, which falls to the generic branch and shows the
                        // failure.
                        onError(NoAvailableTranslatorException())
                    }
                }

                is ReTranslateException -> {
                    showError(exception.message ?: "")
                }

                else -> {
                    showError("translate fail:${exception?.message ?: ""}")
                }
            }
        }

        /**
         * A dialog is only created when a launch activity exists and none is showing; one that is
         * already showing keeps its state.
         */
        override fun onStarted() {
            val activity = MainEntranceHelper.iLaunchActivity?.activity
            if (activity != null) {
                val state = if (isAiTranslator) {
                    0
                } else {
                    2
                }
                if (dialog == null || dialog?.isShowing != true) {
                    dialog = PretranslateLoadingDialog(activity).apply {
                        setOnDismissListener { dialog -> onDialogDismissed(dialog) }
                        setCallback(this@RichTranslator)
                        setState(state)
                        show()
                    }
                }
            }
        }

        /**
         * A registered listener means a rich-message request; without one the text goes into the
         * edit field.
         */
        override fun onTranslated(translateText: CharSequence, result: TLRPC.TL_messages_translateResult?) {
            val callback = callback
            if (callback != null) {
                // Counter, content and listener are captured before switching threads so the
                // UI-thread check can tell whether this request was replaced.
                val currentRequestCount = requestCounter
                val content = richContent
                val extractedTexts = result?.result

                scope.launch(Dispatchers.IO) {
                    val translated = runCatching {
                        RichMessageTextExtractor().rebuildMessage(content, extractedTexts)
                    }

                    AndroidUtilities.runOnUIThread {
                        // Both the generation and the listener identity must still match,
                        // otherwise the result is discarded silently.
                        if (currentRequestCount != requestCounter || this@RichTranslator.callback !== callback) {
                            return@runOnUIThread
                        }

                        val error = translated.exceptionOrNull()
                        if (error != null) {
                            onError(error)
                            return@runOnUIThread
                        }

                        val richTranslations = translated.getOrNull()
                        if (richTranslations == null) {
                            onError(Exception("Rich message translation result is invalid"))
                            return@runOnUIThread
                        }

                        // The finally block makes sure the listener completes and the dialog
                        // closes even if onSuccess throws.
                        try {
                            callback.onSuccess(richTranslations)
                        } finally {
                            notifyComplete()
                            dialog?.dismiss()
                        }
                    }
                }
                return
            }

            // Recorded for the duplicate check in translateEditText.
            session?.toLang?.let {
                lastTranslation = Pair(translateText.toString(), it)
            }

            // Replaces the whole field and moves the cursor to the end.
            editText?.setText(translateText)
            editText?.setSelection(translateText.length)
            dialog?.dismiss()
        }


        /**
         * Any dismissal, including one after success, resets the language index for the session
         * token.
         */
        private fun onDialogDismissed(dialog: DialogInterface) {
            session?.let { translator?.setLanguageIndex(it.tokenCode) }
        }
    }


    companion object {
        /**
         * Held in the companion, so these values are shared by every instance.
         */
        private var selectedUserConf: UserConfig.Holder? = null
        private var lastSelectedUserConf: UserConfig.Holder? = null
        private var activeConfig: AppConfig.Holder? = null

        private fun findTranslatorById(id: Int?, config: AppConfig.Holder?): SupportTranslator? {
            // An explicit config uses its translatorConfSt; otherwise the global config. A null id
            // or missing config gives null.
            val configLocal = if (config != null) config.translatorConfSt else AppConfig.instance.translatorConf
            return if (id != null && configLocal != null) {
                configLocal.senderTranslators?.firstOrNull { it.id == id }
            } else {
                null
            }
        }

        // Reselects an AI translator that had quota in the previous user config but has none in the current one
        fun updateConfigs(userConf: UserConfig.Holder?, lastUserConf: UserConfig.Holder?, appConf: AppConfig.Holder?) {
            // Null arguments keep the previously stored value.
            if (userConf != null) {
                selectedUserConf = userConf
            }
            if (lastUserConf != null) {
                lastSelectedUserConf = lastUserConf
            }
            if (appConf != null) {
                activeConfig = appConf
            }
            val translatorById = findTranslatorById(TranslationController.getSelectedInstance().preTranslatorId, appConf)
            // Nothing to do if the preselected translator is already AI; this lookup uses the
            // passed appConf, not the stored one.
            if (translatorById?.isAi() == true) return

            val appConfig = activeConfig?.translatorConfSt ?: AppConfig.instance.translatorConf
            // If any AI translator still has quota in the current user config, the selection is
            // left unchanged.
            val active = appConfig?.senderTranslators?.any { translator ->
                translator.isAi() && (selectedUserConf?.translateSt?.remains?.get(translator.id.toString()) ?: 0) > 0
            } == true
            if (active) return

            val aiIdtList = appConfig?.senderTranslators?.filter { it.isAi() }?.map { it.id.toString() }

            // The first AI id that had quota before and has none now becomes the preselected id.
            // For example, old {"7":2}, new {"7":0} and AI ids ["7"] set preTranslatorId to 7; map
            // iteration order decides between several matches.
            val oldList = lastSelectedUserConf?.translateSt?.remains
            if (oldList != null) {
                for ((key, value) in oldList) {
                    if (value > 0) {
                        if ((selectedUserConf?.translateSt?.remains?.get(key) ?: 0) <= 0 && (aiIdtList?.contains(key) ?: false)) {
                            TranslationController.getSelectedInstance().preTranslatorId = key.toInt()
                            return
                        }
                    }
                }
            }

        }
    }

    fun translateRichMessage(richMessage: TL_iv.RichMessage, requestedToLang: String?, callback: TranslateListener) {
        // Completes the previous listener before the new one is installed.
        reset(true)
        this.callback = callback
        editText = null
        requestCounter++
        val requestId = requestCounter
        val toLang = resolveLanguage(requestedToLang)
        // The back end is chosen before extraction so onStarted shows the matching dialog state at
        // once.
        val selectedTranslator = findTranslatorById(TranslationController.getSelectedInstance().preTranslatorId, null)
        translator = selectTranslator(selectedTranslator)
        translateCallback.onStarted()

        scope.launch(Dispatchers.IO) {
            // Extraction runs off the main thread; a failure is captured and reported through
            // onError on the UI thread.
            val extracted = runCatching { RichMessageTextExtractor().extract(richMessage) }
            AndroidUtilities.runOnUIThread {
                if (requestId != requestCounter || this@RichTranslator.callback !== callback) {
                    return@runOnUIThread
                }

                val error = extracted.exceptionOrNull()
                if (error != null) {
                    translateCallback.onError(error)
                    return@runOnUIThread
                }

                val target = extracted.getOrNull()
                // A message with no extracted texts is treated as an error.
                if (target == null || target.texts.isEmpty()) {
                    translateCallback.onError(Exception("Rich message has no translatable content"))
                    return@runOnUIThread
                }

                val request = TLRPC.TL_messages_translateText().apply {
                    // In the translateText schema, flags bit 1 marks that a text list is sent
                    // instead of a peer and message ids.
                    flags = 2
                    to_lang = toLang
                    text.addAll(target.texts)
                }
                // Pieces joined with newlines only to fill the session's source text; null pieces
                // become empty.
                val sourceText = target.texts.joinToString("\n") { it.text.orEmpty() }

                // Must be set before attachListener so onTranslated can rebuild the message.
                richContent = target
                session = createSession(sourceText, toLang, request, selectedTranslator)
                attachListener()
            }
        }
    }

    interface TranslateListener {
        fun onComplete()
        fun onSuccess(translation: TL_iv.RichMessage)
    }

    fun translateEditText(messageEditText: EditTextCaption, requestedToLang: String?) {

        val editable = messageEditText.text
        if (editable == null) {
            return
        }

        // Runs only after the null check, so a field without text leaves the previous request
        // untouched.
        reset(true)

        editText = messageEditText

        if (editable.isNotEmpty()) {
            // A copy is taken so later edits to the field do not change the source being
            // translated.
            val sourceText = Editable.Factory.getInstance().newEditable(editable.subSequence(0, editable.length))
            val finalToLang = resolveLanguage(requestedToLang)
            val nextSession = createSession(sourceText, finalToLang, null)

            session = nextSession
            translator = selectTranslator(nextSession.supportTranslator)

            // With AI, the same text and language as the last result raises ReTranslateException,
            // which shows its message without sending a request.
            if (isAiTranslator) {
                lastTranslation?.takeIf { it.first == sourceText.toString() && it.second == finalToLang }?.let {
                    translateCallback.onError(ReTranslateException())
                    return
                }
            }

            attachListener()
        } else {
            // Empty text goes through the error path: a bulletin, dialog state 3 and completion.
            translateCallback.onError(Exception("The text to translate is empty!"))
        }
    }
}
