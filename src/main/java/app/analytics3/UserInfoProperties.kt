/*
 * Builds the property map for the currently selected account: raw and hashed user id, app language
 * and version, theme and dark or light mode. When the user object is loaded it adds the
 * datacenter, and, if the phone matches a calling code, the account country; the channel is added
 * when one exists. linkedMapOf keeps keys in insertion order, and each call reads the current
 * global state afresh.
 */
package app.analytics3

import app.content.MessageInfoHelper
import app.hash.UserIdHasher
import app.userinfo.UserInfoSource
import kotlin.math.abs
import org.telegram.PhoneFormat.PhoneFormat
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.ui.ActionBar.Theme

class UserInfoProperties : UserInfoSource {

    override fun getProperties(): MutableMap<String, Any> {
        return linkedMapOf<String, Any>().apply {
            val selectedAccount = UserConfig.selectedAccount
            val userId = UserConfig.getInstance(selectedAccount).clientUserId

            put("user_id_origin", userId)
            // The hashed id is stored as an absolute value under user_id, next to the raw id under
            // user_id_origin.
            put("user_id", abs(UserIdHasher.hash(userId)))
            // Falls back to the locale tag when there is no locale info or its plural code is
            // null.
            val appLanguage = LocaleController.getInstance().currentLocaleInfo?.pluralLangCode
                ?: LocaleController.getInstance().currentLocaleTag

            put("app_language", appLanguage)
            put("app_version", "1.9.0.4.6")

            // theme info
            put("theme", Theme.getCurrentTheme().key)
            put("appearance", if (Theme.isCurrentThemeDark()) "dark_mode" else "light_mode")

            // geo location
            val user = MessagesController.getInstance(selectedAccount).getUser(userId)
            // When the user is not loaded, dc and account_country are left out of the map.
            if (user != null) {
                put("dc", MessageInfoHelper.getUserDatacenterId(user))

                if (user.phone != null) {
                    val countryInfo = PhoneFormat.getInstance().findCallingCodeInfo(user.phone)
                    if (countryInfo != null) {
                        // Stored as the calling code with a plus sign, for example "+44".
                        put("account_country", "+${countryInfo.callingCode}")
                    }
                }
            }

            // channel
            var channelId = AndroidUtilities.getChannelId(ApplicationLoader.applicationContext)
            if (channelId != null) {
                put("channel", channelId)
            }
        }
    }
}
