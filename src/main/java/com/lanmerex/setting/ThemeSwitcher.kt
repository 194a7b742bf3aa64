package com.lanmerex.setting

import com.lanmerex.common.MainEntranceHelper
import org.telegram.ui.ActionBar.Theme

/** Switches between the day theme and the night theme, and redraws the open screens in it. */
object ThemeSwitcher {
    fun toggle() {
        Theme.applyTheme(Theme.getTheme(if (Theme.isCurrentThemeDark()) "Arctic Blue" else "Dark Blue"))
        MainEntranceHelper.getSafeLastFragment()?.parentLayout?.let {
            it.applyTheme()
            it.rebuildAllFragmentViews(true, true)
        }
    }
}
