/*
 * Two functions with identical bodies, each putting the target language, original language and
 * translator name into an insertion-ordered local map.
 */
package app.analytics2

object TranslateEvents {
    // Event parameters are assembled but not sent anywhere.
    fun reportTranslation(
        targetLang: String,
        originLang: String,
        translate: String
    ) {
        val event = LinkedHashMap<String, String>()
        event["target_language"] = targetLang
        event["original_language"] = originLang
        event["translater"] = translate
    }

    fun recordTranslation(
        targetLang: String,
        originLang: String,
        translate: String
    ) {
        // Same keys and order as reportTranslation.
        val event = LinkedHashMap<String, String>()
        event["target_language"] = targetLang
        event["original_language"] = originLang
        event["translater"] = translate
    }
}
