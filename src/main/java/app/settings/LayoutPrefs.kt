/*
 * Moves legacy SharedPreferences data into the MMKV-backed PreferenceStore and exposes layout and
 * network flags from that store. The notification and emoji-theme getters import their legacy file
 * once, record a marker boolean, and then return the shared MMKV store itself rather than a
 * separate file. The classic-layout flag is cached in a field: the first read migrates it from
 * "userconfing", and later reads come from the store. Setting the flag saves it and asks the
 * dialog lists to reload.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import prefs.PreferenceStore
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.NotificationCenter

object LayoutPrefs {
    private var useClassicLayout: Boolean = false

    /**
     * Serializes the notification migration so that concurrent callers cannot both see the marker
     * unset and import twice.
     */
    private val LOCK = Any()

    // Copies the legacy "Notifications" preferences into MMKV once.
    fun getNotificationPrefs(): SharedPreferences {
        // The cast requires PreferenceStore to return an MMKV instance; any other type throws
        // ClassCastException here.
        val sp = PreferenceStore.getPreferences() as MMKV
        synchronized(LOCK) {
            if (!sp.getBoolean("is_migrated_global_notifications_settings", false)) {
                sp.importFromSharedPreferences(
                    ApplicationLoader.applicationContext.getSharedPreferences(
                        "Notifications",
                        Context.MODE_PRIVATE
                    )
                )
                // The marker is written only after the import returns, so an import that throws is
                // attempted again on the next call.
                sp.edit().putBoolean("is_migrated_global_notifications_settings", true).apply()
            }
        }
        return sp
    }

    // Copies the legacy emoji themes preferences into MMKV once.
    fun getEmojiThemesPrefs(): SharedPreferences {
        val migrated = PreferenceStore.getPreferences().getBoolean("is_migrated_emoji_themes_config", false)
        val sp = PreferenceStore.getPreferences() as MMKV
        if (!migrated) {
            sp.importFromSharedPreferences(
                ApplicationLoader.applicationContext.getSharedPreferences("emojithemes_config_", Context.MODE_PRIVATE)
            )
            sp.edit().putBoolean("is_migrated_emoji_themes_config", true).apply()
        }
        return sp
    }

    /**
     * Not cached: every read and write goes straight to the store.
     */
    var isForceTryIpV6: Boolean
        get() = PreferenceStore.getPreferences().getBoolean("forceTryIpV6", false)
        set(value) {
            val sp = PreferenceStore.getPreferences()
            sp.edit().putBoolean("forceTryIpV6", value).apply()
        }

    private fun loadClassicLayout() {
        useClassicLayout =
            ApplicationLoader.applicationContext.getSharedPreferences("userconfing", Context.MODE_PRIVATE)
                .getBoolean("useClassicStyleLayout", true)
        // Saving also writes the migration marker, so every later read takes the store branch
        // instead of reading "userconfing" again.
        saveClassicLayout()
    }

    private fun saveClassicLayout() {
        val sp = PreferenceStore.getPreferences()

        val edit = sp.edit()
        edit.putBoolean("use_classic_style_layout", useClassicLayout)
        edit.putBoolean("is_migrated_use_classic_style_layout", true)

        edit.apply()
    }

    var isUseClassicLayout: Boolean
        get() {
            return if (!PreferenceStore.getPreferences()
                    .getBoolean("is_migrated_use_classic_style_layout", false)
            ) {
                loadClassicLayout()
                useClassicLayout
            } else {
                // The false default is only reached if the marker exists without the value,
                // because saveClassicLayout always writes both together.
                useClassicLayout = PreferenceStore.getPreferences()
                    .getBoolean("use_classic_style_layout", false)

                useClassicLayout
            }
        }
        set(value) {
            this.useClassicLayout = value
            saveClassicLayout()
            // The true argument goes with dialogsNeedReload so that open dialog lists redraw with
            // the new layout.
            NotificationCenter.getGlobalInstance()
                .postNotificationName(NotificationCenter.dialogsNeedReload, true)
        }
}
