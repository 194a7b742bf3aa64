/*
 * Picks a language to offer on the intro screen and fetches one localized string in that language.
 * checkSuggestedLanguage derives a language code from the server suggestion or the system locale
 * and matches it against the installed language list. It then requests the string without login,
 * hands the reply to the AccountBridge on the UI thread and stores the code in the global
 * settings. getSuggestedLocale reports the locale chosen by the last check.
 */
package app.account

import java.util.Locale
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.Vector

class LanguageSuggestion {
    private var suggestedLocale: LocaleController.LocaleInfo? = null

    private var guideView: AccountBridge? = null

    fun setGuideView(guideView: AccountBridge) {
        this.guideView = guideView
    }

    fun checkSuggestedLanguage() {
        // Without a guide view, account 0 is used.
        val currentAccount = guideView?.currentAccount ?: 0
        val currentLocaleInfo = LocaleController.getInstance().currentLocaleInfo

        var suggestedLangCode = MessagesController.getInstance(currentAccount).suggestedLangCode
        // The server code is replaced by the system language when it is missing, or when it is
        // "en" but the system language is a different non-blank one. For example, "en" with a
        // German system gives "de".
        if (suggestedLangCode == null || suggestedLangCode == "en" && !LocaleController.getInstance()
                .getSystemDefaultLocale().language.isNullOrBlank() && "en" != LocaleController.getInstance()
                .getSystemDefaultLocale().language
        ) {
            suggestedLangCode = LocaleController.getInstance().getSystemDefaultLocale().language
            if (suggestedLangCode == null) {
                suggestedLangCode = "en"
            }
        }

        // Language part without the region suffix
        val langCode = if (suggestedLangCode.contains("-")) {
            // For example, "pt-br" gives "pt".
            suggestedLangCode.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        } else {
            suggestedLangCode
        }
        val locale = LocaleController.getLocaleAlias(langCode)

        var english: LocaleController.LocaleInfo? = null
        var suggested: LocaleController.LocaleInfo? = null

        val count = LocaleController.getInstance().languages.size
        for (i in 0 until count) {
            val localeInfo = LocaleController.getInstance().languages[i]
            if (localeInfo.shortName == "en") {
                english = localeInfo
            }
            // A later entry that matches the full code, the base code or the alias overwrites an
            // earlier match, until both entries have been found.
            if (localeInfo.shortName.replace("_", "-") == suggestedLangCode || localeInfo.shortName == langCode || localeInfo.shortName == locale) {
                suggested = localeInfo
            }
            if (english != null && suggested != null) {
                break
            }
        }
        // No offer is made when English or the match is missing, or when both are the same entry.
        if (english == null || suggested == null || english === suggested) {
            return
        }

        val req = TLRPC.TL_langpack_getStrings()
        // If the matched language is already the current one, English is offered instead.
        if (suggested !== currentLocaleInfo) {
            req.lang_code = suggested.langCode
            suggestedLocale = suggested
        } else {
            req.lang_code = english.langCode
            suggestedLocale = english
        }
        req.keys.add("ContinueOnThisLanguage")

        val language = suggestedLangCode
        ConnectionsManager.getInstance(currentAccount)
            .sendRequest(
                req,
                { response: TLObject?, error: TLRPC.TL_error? ->
                    if (response != null) {
                        val vector = response as Vector
                        // Errors, empty replies and other string types are dropped, and the bridge
                        // is not called.
                        if (!vector.objects.isEmpty()) {
                            val langPackString = vector.objects[0] as TLRPC.LangPackString
                            if (langPackString is TLRPC.TL_langPackString) {
                                AndroidUtilities.runOnUIThread {
                                    if (guideView != null) {
                                        guideView!!.setAccountKey(langPackString.value)
                                    }
                                    // The stored value is the derived code in lowercase, even when
                                    // English was offered instead.
                                    MessagesController.getGlobalMainSettings().edit()
                                        .putString("language_showed2", language.lowercase(Locale.getDefault())).apply()
                                }
                            }
                        }
                    }
                }, ConnectionsManager.RequestFlagWithoutLogin
            )
    }

    /**
     * Set before the request is sent, so it is available even if no reply arrives, and null until
     * a check gets past the early return.
     */
    fun getSuggestedLocale(): LocaleController.LocaleInfo? {
        return suggestedLocale
    }

    companion object
}
