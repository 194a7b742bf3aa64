/*
 * Starts a settings check for each listed position; with [3, 5], the item at 3 gets batch index 0
 * and the one at 5 gets batch index 1.
 */
package com.lanmerex.TmExApp.ui.security

import app.util2.ResultCallback

fun loadItems(position: List<Int>, activity: PrivacyDetectionActivity, callback: ResultCallback) {
    position.forEachIndexed { index, pos ->
        val item = activity.items[pos]
        val applySettingsCallback = ApplySettingsCallback(activity, item, index, pos, position, callback)
        activity.checkItem(item, applySettingsCallback)
    }
}
