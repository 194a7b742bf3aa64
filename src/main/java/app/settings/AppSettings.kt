/*
 * Holds process-wide settings in memory: the sync times and device token live only in fields and
 * start empty on each process start, while the push string is read once from the "userconfing"
 * shared preferences and then cached.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import org.telegram.messenger.ApplicationLoader

object AppSettings {
    private var pushStringLoaded = false
    private var nextSyncTimeValue : Long = 0
    private var lastSyncTimeValue : Long = 0
    var nextSyncTime: Long
        get() = nextSyncTimeValue
        set(value) {
            nextSyncTimeValue = value
        }
    var lastSyncTime: Long
        get() = lastSyncTimeValue
        set(value) {
            lastSyncTimeValue = value
        }
    /**
     * Kept in memory only; nothing in this object writes it to storage.
     */
    var deviceToken = ""

    // Read once from "userconfing" on first access, then served from memory.
    var pushString = ""
        get() {
            if (pushStringLoaded) {
                return field
            }
            val preferences: SharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("userconfing", Context.MODE_PRIVATE)
            // getString can return null through the platform type, so the elvis keeps the field
            // non-null.
            field = preferences.getString("pushString2", "") ?: ""
            // Set only after the read, so a failed read is retried on the next access.
            pushStringLoaded = true
            return field
        }
}
