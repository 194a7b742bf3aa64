/*
 * Holds the text, target language, token code and optional server request for one translation, and
 * on construction asks LanguageDetector for the source language.
 */
package app.translate2

import com.lanmerex.config.data.SupportTranslator
import org.telegram.messenger.LanguageDetector
import org.telegram.tgnet.TLRPC

data class TranslateInfo(
    val supportTranslator: SupportTranslator?,
    val msgToTranslate: CharSequence,
    val toLang: String, // target language
    val tokenCode: Int,
    val msgToTranslateRequest: TLRPC.TL_messages_translateText?,
) {
    /**
     * Stays "und" unless the detector reports a non-null language.
     */
    var detectedLanguage = "und"

    init {
        LanguageDetector.detectLanguage(
            msgToTranslate.toString(),
            { lang ->
                if (lang != null) {
                    detectedLanguage = lang
                }
            },
            {
            }
        )
    }
}
