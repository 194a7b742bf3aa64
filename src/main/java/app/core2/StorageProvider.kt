/*
 * Returns NativeLibLoader.getMMKV stores keyed by a StorageType constant's name, with shortcuts
 * for three of them.
 */
package app.core2

import android.content.SharedPreferences
import app.nativelib.NativeLibLoader

object StorageProvider {

    fun getPrefs(type: StorageType): SharedPreferences = NativeLibLoader.getMMKV(type.name)

    fun getConfigPrefs(): SharedPreferences = getPrefs(StorageType.Config)

    fun getBotLoginInfoPrefs(): SharedPreferences = getPrefs(StorageType.BotLoginInfo)

    fun getFilterRecordPrefs(): SharedPreferences = getPrefs(StorageType.FilterRecord)

    /**
     * Renaming a constant changes the store key, so it opens a different store.
     */
    enum class StorageType {
        Config, Usage, Debug, Common, DebugTest, BotLoginInfo, FilterRecord
    }
}
