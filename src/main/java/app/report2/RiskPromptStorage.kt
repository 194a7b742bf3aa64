/*
 * Persists two flags for one user in the account's preference store: whether risk was confirmed
 * and whether the banner was dismissed. Keys are the user id, an underscore and the flag name.
 */
package app.report2

import prefs.PreferenceStore

internal class RiskPromptStorage(
    currentAccount: Long,
    userId: Long,
) {
    private val preferences = PreferenceStore.getPreferences(currentAccount)
    private val keyPrefix = "${userId}_"

    fun isConfirmed(): Boolean {
        return preferences.getBoolean(key("confirmed"), false)
    }

    fun setConfirmed(value: Boolean) {
        preferences.edit().putBoolean(key("confirmed"), value).apply()
    }

    fun isBannerDismissed(): Boolean {
        return preferences.getBoolean(key("banner_dismissed"), false)
    }

    fun setBannerDismissed(value: Boolean) {
        preferences.edit().putBoolean(key("banner_dismissed"), value).apply()
    }

    companion object {
        fun clearStoredState(currentAccount: Long) {
            val preferences = PreferenceStore.getPreferences(currentAccount)
            val editor = preferences.edit()
            // Removes both flags for every user of the account by matching the key suffixes that
            // key() produces.
            preferences.all.keys
                .filter { it.endsWith("_confirmed") || it.endsWith("_banner_dismissed") }
                .forEach(editor::remove)
            editor.apply()
        }
    }

    private fun key(suffix: String): String {
        return keyPrefix + suffix
    }
}
