/*
 * Opens an unban help page in the in-app web screen. When a locale is set, it adds that locale's
 * plural language code as the G_Lang query parameter.
 */
package app.search.resources

import android.app.Activity
import com.lanmerex.TmExtApp.web.WebActivity
import app.config.AppConfig
import org.telegram.messenger.LocaleController

abstract class UnbanHelper {
    companion object {
        /**
         * Built once, from the config values read at first use.
         */
        private val UNBAN_URL = "${if (AppConfig.isHttpEnabled) "http" else "https"}://${AppConfig.host}/common/unban_helper"

        fun openUnbanPage(activity: Activity) {
            val locale = LocaleController.getInstance().currentLocaleInfo
            val url = if (locale == null) {
                UNBAN_URL
            } else {
                "${UNBAN_URL}?G_Lang=${locale.pluralLangCode}"
            }

            WebActivity.start(activity, url)
        }
    }
}
