/*
 * Works out the app id and hash for the client. The remote base config
 * (AppConfig.instance.baseConf2) comes first, then values saved in the default preferences, then
 * the BuildVars constants. syncAppConfig copies a changed remote pair into two preference stores,
 * and later getAppId and getAppHash calls read it back. A separate helper adds the names of the
 * files in the app's native library directory to a StringBuilder.
 */
package app.ui.feed

import android.content.Context
import com.lanmerex.config.AppConfig
import prefs.PreferenceStore
import java.io.File
import org.telegram.messenger.BuildVars
import org.telegram.messenger.UserConfig

object AppConfigUtil {
    /**
     * Walks the tree depth first and adds each file name followed by ", ". The " so list:" header
     * is added again at every subdirectory it enters. A directory that listFiles cannot read adds
     * only the header.
     */
    private fun appendLibraryNames(directory: File, sb: StringBuilder) {
        sb.append(" so list:")
        directory.listFiles()?.forEach { child ->
            if (child.isFile) {
                sb.append(child.name)
                sb.append(", ")
            } else if (child.isDirectory) {
                appendLibraryNames(child, sb)
            }
        }
    }

    /**
     * With a null context the builder is left unchanged.
     */
    fun appendNativeLibs(context: Context?, builder: StringBuilder) {
        if (context == null) {
            return
        }
        val directory = File(context.applicationInfo.nativeLibraryDir)
        appendLibraryNames(directory, builder)
    }

    // Saves the configured app id and hash when they differ from the stored ones.
    fun syncAppConfig() {
        val localAppId = getAppId()
        val baseConfig = AppConfig.instance.baseConf2
        val newAppId = baseConfig?.appid
        val baseConfig2 = AppConfig.instance.baseConf2
        val newAppHash = baseConfig2?.apphash
        // Writes only when the remote id is present and differs from the stored id. getAppId
        // defaults to BuildVars.APP_ID, so a remote id equal to that constant is never saved if no
        // id is stored yet.
        if (newAppId != null) {
            val matchesLocal = localAppId == newAppId
            if (!matchesLocal) {
                // If the remote hash is missing, nothing is written, so id and hash are always
                // saved as a pair.
                val actualHash = newAppHash ?: return
                val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
                PreferenceStore.getDefaultPreferences().edit()
                    .putInt("app_id", newAppId)
                    .putString("app_hash", actualHash)
                    .apply()
                // The same pair is also written to the user preferences for key 0L.
                val accountPrefs = PreferenceStore.getUserPreferences(0L)
                accountPrefs.edit().putInt("app_id", newAppId)
                    .putString("app_hash", actualHash).apply()
            }
        }
    }

    fun getAppHash(): String {
        val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
        val accountPrefs = PreferenceStore.getDefaultPreferences()
        val result = accountPrefs.getString("app_hash", BuildVars.APP_HASH)
        // The null fallback covers a stored null as well as a missing key.
        return result ?: BuildVars.APP_HASH
    }

    fun resolveAppHash(): String {
        val baseConfig = AppConfig.instance.baseConf2
        // A remote hash always wins over the saved one. The saved value is used only while the
        // remote config or its hash is null.
        return baseConfig?.apphash ?: getAppHash()
    }

    fun getAppId(): Int {
        val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
        val accountPrefs = PreferenceStore.getDefaultPreferences()
        return accountPrefs.getInt("app_id", BuildVars.APP_ID)
    }

    fun resolveAppId(): Int {
        val baseConfig = AppConfig.instance.baseConf2
        return baseConfig?.appid ?: getAppId()
    }
}
