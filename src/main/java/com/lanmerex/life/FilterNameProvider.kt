/*
 * Gives the label to show for a dialog filter: a localized fixed name for the recent filter,
 * otherwise the filter's own name.
 */
package com.lanmerex.life

import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R

object FilterNameProvider {
    fun getDisplayName(filter: MessagesController.DialogFilter): String? {
        return if (filter.isRecent()) {
            LocaleController.getString("RecentFilterName", R.string.RecentFilterName)
        } else {
            filter.name
        }
    }
}
