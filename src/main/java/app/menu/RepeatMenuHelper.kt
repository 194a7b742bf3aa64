/*
 * Adds a repeat-message entry to a menu's label, option-id and icon lists, but only while the
 * repeat setting in LanmerexSettings is on.
 */
package app.menu

import com.lanmerex.setting.LanmerexSettings
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R

object RepeatMenuHelper {

    private fun isRepeatEnabled(): Boolean {
        return LanmerexSettings.getInstance().isOpenRepeatMsg()
    }


    /**
     * Either all three lists get one element each or none do, so entries at the same index still
     * match across the lists.
     */
    fun addRepeatOption(items: ArrayList<String>, options: ArrayList<Int>, icons: ArrayList<Int>) {
        if (isRepeatEnabled()) {
            items.add(LocaleController.getString(R.string.RepeatMsg))
            options.add(100004)
            icons.add(R.drawable.ic_msg_repeat)
        }
    }

}
