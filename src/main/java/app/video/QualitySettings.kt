/*
 * Persists video quality preferences in PreferenceStore. The level is a string that defaults to
 * "autoQuality", and the three level checks return true only while the open-default-quality flag
 * is on.
 */
package app.video

import prefs.PreferenceStore

object QualitySettings {
    fun setUserSelect(isUserSelect: Boolean) {
        PreferenceStore.putBoolean("isUserSelect", isUserSelect)
    }

    fun setOpenDefaultQuality(isOpenDefaultQuality: Boolean) {
        PreferenceStore.putBoolean("isOpenDefaultQuality", isOpenDefaultQuality)
    }

    fun getSelectQualityLevel(): String {
        return PreferenceStore.getString("selectQualityLevel", "autoQuality")
    }

    fun isOpenDefaultQuality(): Boolean {
        return PreferenceStore.getBoolean("isOpenDefaultQuality", false)
    }

    fun isAutoQuality(): Boolean {
        return isOpenDefaultQuality() && "autoQuality" == getSelectQualityLevel()
    }

    fun isLowQuality(): Boolean {
        return isOpenDefaultQuality() && "lowQuality" == getSelectQualityLevel()
    }

    fun isHighQuality(): Boolean {
        return isOpenDefaultQuality() && "highQuality" == getSelectQualityLevel()
    }

    fun isUserSelect(): Boolean {
        return PreferenceStore.getBoolean("isUserSelect", false)
    }

    /**
     * Choosing a level always clears the user-select flag before the level is written.
     */
    fun setSelectQualityLevel(qualityLevel: String) {
        setUserSelect(false)
        PreferenceStore.putString("selectQualityLevel", qualityLevel)
    }
}
