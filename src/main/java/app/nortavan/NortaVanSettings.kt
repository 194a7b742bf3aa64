/*
 * Holds chat-list settings for the selected account and moves them between the UI and
 * RecentDialogManager.helper. The full-chat flag lives in the account's main settings under
 * isOpenFullChat and defaults to true. The day count in filterFlags and the list flag in
 * openFullChat are filled by loadSettings and written back by the save methods, so callers set a
 * property before saving it.
 */
package app.nortavan

import org.telegram.messenger.AccountInstance
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.LayoutRecentGroupBinding
import recent.dialog.RecentDialogManager

class NortaVanSettings {


    var openFullChat: Boolean = true

    /**
     * Holds a day count from getTimeLimitDays, not a bit mask; PeriodSelectDialog sets it to 7, 14
     * or 30.
     */
    var filterFlags: Int = 0

    /**
     * Writes and notifies only when the value changes: dialogFiltersUpdated is posted on every
     * change, and dialogsNeedReload only when enabling.
     */
    fun setFullChatEnabled(enable: Boolean) {
        val settings = MessagesController.getInstance(UserConfig.selectedAccount).mainSettings
        val isOpen = settings.getBoolean("isOpenFullChat", true)
        if (enable != isOpen) {
            settings.edit().putBoolean("isOpenFullChat", enable).apply()
            val center = AccountInstance.getInstance(UserConfig.selectedAccount).notificationCenter
            center.postNotificationName(NotificationCenter.dialogFiltersUpdated)
            if (enable) {
                center.postNotificationName(NotificationCenter.dialogsNeedReload, true)
            }
        }
    }
    /**
     * Example: with types 1 and 3 selected, the mask is 1 or 4 = 5. The mask goes straight to
     * setContentLimit, and the local shadows the filterFlags property, which stays unchanged.
     */
    fun saveChatTypeFilter(binding: LayoutRecentGroupBinding) {
        // one bit per selected chat type
        var filterFlags = 0
        if (binding.recentChatType1.isSelected) {
            filterFlags = filterFlags or 1
        }
        if (binding.recentChatType2.isSelected) {
            filterFlags = filterFlags or 8
        }
        if (binding.recentChatType3.isSelected) {
            filterFlags = filterFlags or 4
        }
        if (binding.recentChatType4.isSelected) {
            filterFlags = filterFlags or 2
        }
        RecentDialogManager.helper.setContentLimit(filterFlags)

    }

    fun saveOpenFullChat() {
        RecentDialogManager.helper.setListEnabled(openFullChat)
    }

    fun saveFilterFlags() {
        RecentDialogManager.helper.setTimeLimit(filterFlags)
    }

    fun loadSettings() {
        val manager = RecentDialogManager.helper
        filterFlags = manager.getTimeLimitDays()
        openFullChat = manager.isListEnabled()
    }

    /**
     * Uses the same key and default as setFullChatEnabled, so it reports true until false has been
     * saved.
     */
    fun isFullChatOpen(): Boolean {
        val settings = MessagesController.getInstance(UserConfig.selectedAccount).getMainSettings()
        return settings.getBoolean("isOpenFullChat", true)

    }

    companion object {

    }
}
