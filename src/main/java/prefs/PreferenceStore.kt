package prefs

import android.content.SharedPreferences
import app.nativelib.NativeLibLoader
import com.tencent.mmkv.MMKV

/**
 * The app's key-value settings, kept in MMKV: one store for the whole app (every no-argument
 * accessor, under each of its names, reads and writes the same keys) and one store per signed-in
 * user id.
 */
object PreferenceStore {
    private const val APP_STORE = "app_preferences"

    @JvmStatic
    fun getPreferences(): MMKV = NativeLibLoader.getMMKV(APP_STORE)

    /** The store of one user id (0 when no user is known). */
    @JvmStatic
    fun getPreferences(userId: Long): MMKV = NativeLibLoader.getMMKV("user_$userId")

    @get:JvmName("preferencesStore")
    val preferences: MMKV get() = getPreferences()

    @JvmStatic fun preferences(): MMKV = getPreferences()
    @JvmStatic fun prefs(): MMKV = getPreferences()
    @JvmStatic fun getPrefs(): MMKV = getPreferences()
    @JvmStatic fun getInstance(): MMKV = getPreferences()
    @JvmStatic fun getDefaultPreferences(): MMKV = getPreferences()
    @JvmStatic fun getUserPreferences(userId: Long): MMKV = getPreferences(userId)

    fun getBoolean(key: String, defValue: Boolean): Boolean = getPreferences().getBoolean(key, defValue)
    fun getString(key: String, defValue: String): String = getPreferences().getString(key, defValue) ?: defValue
    fun getInt(key: String, defValue: Int): Int = getPreferences().getInt(key, defValue)
    fun getLong(key: String, defValue: Long): Long = getPreferences().getLong(key, defValue)
    fun putBoolean(key: String, value: Boolean) { getPreferences().putBoolean(key, value) }
    fun putString(key: String, value: String?) { getPreferences().putString(key, value) }
    fun putInt(key: String, value: Int) { getPreferences().putInt(key, value) }
    fun putLong(key: String, value: Long) { getPreferences().putLong(key, value) }

    /** The same app store and per-user stores, under the name that the screens' callers use. */
    object MultiSelectState {
        @get:JvmName("preferencesStore")
        val preferences: MMKV get() = PreferenceStore.getPreferences()

        operator fun invoke(): SharedPreferences = PreferenceStore.getPreferences()

        @JvmStatic fun getPreferences(): MMKV = PreferenceStore.getPreferences()
        @JvmStatic fun forAccount(accountId: Long): MMKV = PreferenceStore.getPreferences(accountId)
        @JvmStatic fun forUser(userId: Long): MMKV = PreferenceStore.getPreferences(userId)

        @JvmStatic fun getString(key: String, defValue: String): String = PreferenceStore.getString(key, defValue)
        @JvmStatic fun putBoolean(key: String, value: Boolean) = PreferenceStore.putBoolean(key, value)
        @JvmStatic fun putString(key: String, value: String?) = PreferenceStore.putString(key, value)
        @JvmStatic fun putInt(key: String, value: Int) = PreferenceStore.putInt(key, value)
        @JvmStatic fun putLong(key: String, value: Long) = PreferenceStore.putLong(key, value)
    }
}
