/*
 * Picks the theme to switch to, the opposite of the active one, using the last day and dark theme
 * names stored in the "themeconfig" preferences. A stored name that is missing, or on the wrong
 * side, is replaced by "Arctic Blue" or "Dark Blue". The work shown is done by the static
 * applyCurrentTheme, which posts needSetDayNightTheme on the UI thread.
 */
package com.lanmerex.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.NotificationCenter
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.Theme.ThemeInfo

class ThemeViewModel : ViewModel() {

    private val themeLiveData = MutableLiveData<ThemeInfo>()
    private val darkThemeLiveData = MutableLiveData<ThemeInfo>()
    private val pendingThemes = ArrayList<ThemeInfo?>()

    companion object {
        // JvmStatic lets Java callers invoke ThemeViewModel.applyCurrentTheme() without going
        // through Companion.
        @JvmStatic
        fun applyCurrentTheme() {
            val preferences = ApplicationLoader.applicationContext
                .getSharedPreferences("themeconfig", 0)

            var dayThemeName: String? = "Arctic Blue"
            var lastDayThemeName = preferences.getString("lastDayTheme", "Arctic Blue")
            // A stored day name that has no theme, or that names a dark theme, falls back to
            // "Arctic Blue".
            if (Theme.getTheme(lastDayThemeName) == null || Theme.getTheme(lastDayThemeName).isDark) {
                lastDayThemeName = "Arctic Blue"
            }

            var darkThemeName: String? = "Dark Blue"
            var lastDarkThemeName = preferences.getString("lastDarkTheme", "Dark Blue")
            if (Theme.getTheme(lastDarkThemeName) == null || !Theme.getTheme(lastDarkThemeName).isDark) {
                lastDarkThemeName = "Dark Blue"
            }

            var themeInfo = Theme.getActiveTheme()

            // When both stored names match, only one side keeps it and the other falls back to its default.
            if (lastDayThemeName == lastDarkThemeName) {
                // The shared name goes to the dark side when the active theme is dark or the name
                // is "Dark Blue" or "Night"; the day side then keeps "Arctic Blue".
                if (themeInfo.isDark || lastDayThemeName == "Dark Blue" || lastDayThemeName == "Night") {
                    darkThemeName = lastDarkThemeName
                } else {
                    dayThemeName = lastDayThemeName
                }
            } else {
                darkThemeName = lastDarkThemeName
                dayThemeName = lastDayThemeName
            }

            // Switch to the opposite theme of the one currently active.
            if (dayThemeName == themeInfo.key) {
                themeInfo = Theme.getTheme(darkThemeName)
            } else {
                themeInfo = Theme.getTheme(dayThemeName)
            }

            // Posts with a delay of 0, passing false and -1 unchanged along with the chosen theme.
            AndroidUtilities.runOnUIThread(
                {
                    NotificationCenter.getGlobalInstance().postNotificationName(
                        NotificationCenter.needSetDayNightTheme,
                        themeInfo,
                        false,
                        -1
                    )
                },
                0
            )
        }
    }
}
