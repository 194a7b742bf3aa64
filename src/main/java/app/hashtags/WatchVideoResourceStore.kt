/*
 * Persists one dialog's resource verdict in the account's preference store and removes all such
 * verdicts for an account. The state property reads and writes a single per-dialog key.
 * clearResourceStates scans every key in the store and deletes those carrying the shared suffix in
 * one editor batch.
 */
package app.hashtags

import android.content.SharedPreferences
import prefs.PreferenceStore
import com.tencent.mmkv.MMKV

/**
 * Per-dialog persisted resource state and cleanup of all such states.
 *
 * State key scheme : "${dialogId}_watch_video_resource_state" inside the
 * account's preference store.
 */
internal class WatchVideoResourceStore(
    accountId: Long,
    dialogId: Long
) {
    private val preferences: SharedPreferences = PreferenceStore.MultiSelectState.forAccount(accountId)
    private val stateKey = "${dialogId}_watch_video_resource_state"

    var state: WatchVideoResourceState
        get() {
            val code = preferences.getInt(stateKey, WatchVideoResourceState.UNKNOWN.code)
            return WatchVideoResourceState.fromCode(code)
        }
        set(value) {
            // UNKNOWN is kept as absence of the key, so writing it removes the entry and reading a
            // missing key yields UNKNOWN.
            if (value == WatchVideoResourceState.UNKNOWN) {
                preferences.edit().remove(stateKey).apply()
            } else {
                preferences.edit().putInt(stateKey, value.code).apply()
            }
        }

    companion object {
        fun clearResourceStates(accountId: Long): Int {
            val preferences = PreferenceStore.MultiSelectState.forAccount(accountId)
            // MMKV keys come from allKeys, whose null result counts as no keys; other stores list
            // keys through the all map.
            val keysToRemove = when (preferences) {
                is MMKV -> preferences
                    .allKeys()
                    ?.asSequence()
                    ?.filter(::isResourceStateKey)
                    ?.toList()
                    .orEmpty()
                else -> preferences
                    .all
                    .keys
                    .filter(::isResourceStateKey)
            }
            if (keysToRemove.isEmpty()) {
                return 0
            }
            val editor = preferences.edit()
            keysToRemove.forEach(editor::remove)
            editor.apply()
            // Returns the number of keys removed, or 0 when none matched.
            return keysToRemove.size
        }

        private fun isResourceStateKey(key: String): Boolean {
            return key.endsWith("_watch_video_resource_state")
        }
    }
}
