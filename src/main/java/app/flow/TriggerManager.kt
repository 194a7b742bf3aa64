/*
 * Decides whether to show the startup popup from remote config, limiting it by trigger id, by a
 * window of calendar days since that id was first seen, and by a per-day show count, all kept in
 * preferences. checkTrigger reads the config, compares ids, checks both limits and calls
 * showPopup. showPopup refuses to open a second dialog while isShowing is set, and the cancel and
 * dismiss listeners clear that flag.
 */
package app.flow

import android.content.Context
import android.content.DialogInterface
import com.google.android.exoplayer2.util.Log
import com.lanmerex.config.AppConfig
import com.lanmerex.config.data.PopupInfo
import com.lanmerex.config.data.TriggerInfo
import prefs.PreferenceStore
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

object TriggerManager {
    private var isShowing = false
    /**
     * Moves both times to local midnight and divides the gap by 86,400,000, so 23:00 one day and
     * 01:00 the next gives 1. The argument order does not matter because the result is absolute.
     */
    private fun daysBetween(early: Long, late: Long): Int {
        val calst = Calendar.getInstance()
        val caled = Calendar.getInstance()
        calst.setTimeZone(TimeZone.getDefault())
        calst.setTimeInMillis(early)
        calst[Calendar.HOUR_OF_DAY] = 0
        calst[Calendar.MINUTE] = 0
        calst[Calendar.SECOND] = 0
        calst[Calendar.MILLISECOND] = 0
        caled.setTimeZone(TimeZone.getDefault())
        caled.setTimeInMillis(late)
        caled[Calendar.HOUR_OF_DAY] = 0
        caled[Calendar.MINUTE] = 0
        caled[Calendar.SECOND] = 0
        caled[Calendar.MILLISECOND] = 0
        val days = ((caled.getTimeInMillis() - calst.getTimeInMillis()) / (1000 * 60 * 60 * 24)).toInt()
        return abs(days)
    }

    private fun resetShowingOnCancel(di: DialogInterface) {
        isShowing = false
    }

    private fun showPopup(info: PopupInfo, context: Context): Boolean {
        if (isShowing) {
            return false
        }
        val builder = UpgradeDialog(context, info)
        // Both listeners reset isShowing, so a closed dialog lets a later checkTrigger call show
        // again.
        builder.setOnCancelListener(::resetShowingOnCancel)
        builder.setOnDismissListener(::resetShowingOnDismiss)
        builder.show()
        // The flag is set only after show(), and the true result tells the caller to record the
        // show.
        isShowing = true
        return true
    }

    fun checkTrigger(context: Context) {
        val popupInfo = AppConfig.getInstance().popupConf?.startUpInfo
        val triggerInfo: TriggerInfo? = popupInfo?.triggerInfo
        Log.d("TriggerManager", "popupInfo:$popupInfo triggerInfo:$triggerInfo")
        if (popupInfo == null || triggerInfo == null) return
        // A negative id turns the popup off before any stored state is read or written.
        if (triggerInfo.id < 0) {
            Log.d("TriggerManager", "triggerInfo id:" + triggerInfo.id + " return")
            return
        }
        val sp = PreferenceStore.prefs().edit()
        val curTriggerId = triggerInfo.id
        val lastTriggerId = PreferenceStore.prefs().getInt("last_trigger_id", -1)
        Log.d("TriggerManager", "lastTriggerId:" + lastTriggerId + " curTriggerId:" + curTriggerId)
        // The stored default of -1 makes any id of 0 or more count as new on first run. A higher
        // id restarts both limits. An equal or lower id falls through to the limit checks.
        if (curTriggerId > lastTriggerId) {
            Log.d("TriggerManager", "new curTriggerId:" + curTriggerId + " show dialog and clear data")
            sp.putInt("last_trigger_id", curTriggerId)
            // The window start is recorded even when showPopup returns false because a dialog is
            // already open.
            sp.putLong("last_trigger_day", System.currentTimeMillis())
            if (showPopup(popupInfo, context)) {
                sp.putLong("last_show_day", System.currentTimeMillis())
                sp.putInt("last_trigger_day_count", 1)
            }
            sp.apply()
            return
        }
        val lastTriggerDay = PreferenceStore.prefs().getLong("last_trigger_day", 0L)
        val beetWeenDay = daysBetween(System.currentTimeMillis(), lastTriggerDay)
        var lastDayShowCount = PreferenceStore.prefs().getInt("last_trigger_day_count", 0)
        Log.d("TriggerManager", "beetWeenDay:" + beetWeenDay + " triggerInfo.triggerDayCount:" + triggerInfo.triggerDayCount)
        // A triggerDayCount of 0 means no window limit. With 3, the trigger day and the two days
        // after it qualify.
        if (beetWeenDay < triggerInfo.triggerDayCount || triggerInfo.triggerDayCount == 0) {
            val lastShowDay = PreferenceStore.prefs().getLong("last_show_day", 0L)
            val lastShowBeetWeenDay = daysBetween(System.currentTimeMillis(), lastShowDay)
            Log.d("TriggerManager", "lastShowDay:" + lastShowDay + " lastShowBeetWeenDay:" + lastShowBeetWeenDay)
            // A new calendar day since the last show resets the daily count. A last_show_day of 0
            // also lands far in the past.
            if (lastShowBeetWeenDay >= 1) {
                lastDayShowCount = 0
            }
            // A dailyTriggerCount of 0 allows unlimited shows per day.
            if (lastDayShowCount < triggerInfo.dailyTriggerCount || triggerInfo.dailyTriggerCount == 0) {
                Log.d("TriggerManager", "lastDayShowCount:" + lastDayShowCount + " triggerDayCount:" + triggerInfo.dailyTriggerCount + " show dialog")
                if (showPopup(popupInfo, context)) {
                    sp.putLong("last_show_day", System.currentTimeMillis())
                    sp.putInt("last_trigger_day_count", lastDayShowCount + 1)
                }
                // Nothing is written when a limit blocks the popup.
                sp.apply()
            }
        }
    }

    private fun resetShowingOnDismiss(di: DialogInterface) {
        isShowing = false
    }
}
