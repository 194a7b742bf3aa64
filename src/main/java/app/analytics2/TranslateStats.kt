/*
 * Accumulates translation activity across calls to recordMessage; sendAndReset then builds a
 * parameter map from the totals and empties all three collections.
 */
package app.analytics2

import com.lanmerex.config.AppConfig
import com.lanmerex.language.TranslationController
import java.util.LinkedList
import org.telegram.messenger.MessageObject

class TranslateStats {
    private val messageIds = HashSet<Int>()
    private val targetLanguages = LinkedList<String>()
    private val originalLanguageCounts = HashMap<String, Int>()

    fun recordMessage(
        messageObject: MessageObject,
        toLanguage: String,
        fromLanguage: String,
        translate: String
    ) {
        // Target languages are recorded on every call, even for a message already counted.
        if (!targetLanguages.contains(toLanguage)) {
            targetLanguages.add(toLanguage)
        }
        // Each message id counts toward its source language once; e.g. the same id recorded twice
        // from en leaves en at 1.
        if (!messageIds.contains(messageObject.id)) {
            messageIds.add(messageObject.id)
            val count = originalLanguageCounts[fromLanguage] ?: 0
            originalLanguageCounts[fromLanguage] = count + 1
        }
    }

    fun sendAndReset() {
        val params = LinkedHashMap<String, Any>()
        // With no messages since the last reset only is_auto is set, to 500102; otherwise it is
        // 500101 plus the collected languages and a translator name.
        if (messageIds.isNotEmpty()) {
            params["is_auto"] = 500101
            params["target_language"] = targetLanguages
            params["original_language"] = originalLanguageCounts

            val translatorId = TranslationController.getSelectedInstance().translatorId
            val translator = translatorId?.let {
                AppConfig.getInstance().findTranslator(it, 0)
            }
            // Falls back to GOOGLE when no translator id is selected or AppConfig finds none for
            // it.
            params["translater"] = if (translator != null) translator.display.orEmpty() else "GOOGLE"
        } else {
            params["is_auto"] = 500102
        }

        messageIds.clear()
        targetLanguages.clear()
        originalLanguageCounts.clear()
    }
}
