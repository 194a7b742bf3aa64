/*
 * Answers LocaleSettings from app-wide state: enabled when the current Theme is dark, and the
 * locale comes from the shared LocaleController.
 */
package app.theme

import app.callbacks.LocaleSettings
import java.util.Locale
import org.telegram.messenger.LocaleController
import org.telegram.ui.ActionBar.Theme

object ThemeLocaleProvider : LocaleSettings {
    override fun isEnabled(): Boolean = Theme.isCurrentThemeDark()

    override fun getLocale(): Locale = LocaleController.getInstance().currentLocale
}
