package com.lanmerex.setting

import com.lanmerex.common.MainEntranceHelper
import org.telegram.messenger.AndroidUtilities

/**
 * Switches between the day theme and the night theme: ThemeViewModel posts the switch
 * (needSetDayNightTheme), on which LaunchActivity applies it and the skin engine recolours the live
 * skinned views; then the open screens are drawn again in it.
 */
object ThemeSwitcher {
    fun toggle() {
        ThemeViewModel.applyCurrentTheme()
        AndroidUtilities.runOnUIThread {
            MainEntranceHelper.getSafeLastFragment()?.parentLayout?.rebuildAllFragmentViews(true, true)
        }
    }
}
