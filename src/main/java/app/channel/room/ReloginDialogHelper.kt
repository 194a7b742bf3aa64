/*
 * Holds startup and account helpers: fetching Firebase Remote Config, and deciding on and showing
 * a dialog that asks the user to log in again. The dialog is shown only when the server's base
 * config names an app id that differs from the local one. Its title and text come from the server
 * popup config, with localized strings as fallback. Confirming dismisses the caller's dialog and
 * logs out the selected account. Remote Config results are copied into shared preferences, and
 * saveVersionCode stores the installed version code there.
 */
package app.channel.room

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.google.android.gms.tasks.Task
import com.lanmerex.config.AppConfig
import app.analytics2.TextStyleCapture
import app.login.LoginCallback
import prefs.PreferenceStore
import app.search.resources.ViewUtils
import app.ui.feed.AppConfigUtil
import app.widget.StopLoadingDialog
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.BuildVars
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig

object ReloginDialogHelper {

    /**
     * Runs when fetchAndActivate finishes; it refreshes TextStyleCapture and stores
     * showGroupDialog as a preference boolean.
     */
    private fun onRemoteConfigActivated(task: Task<*>) {
        if (task.isSuccessful && task.result != null) {
            TextStyleCapture.refreshConfig(ApplicationLoader.mFirebaseRemoteConfig)
            try {
                val showGroupDialog = ApplicationLoader.mFirebaseRemoteConfig.getString("showGroupDialog")
                // Only the exact string "true" counts as true; an empty, missing or differently
                // cased value is stored as false.
                val showDialog = showGroupDialog == "true"
                PreferenceStore.preferences.edit().putBoolean("showGroupDialog", showDialog).apply()
            } catch (e: Exception) {
                FileLog.e("FirebaseRemoteConfig: activate failed", e)
            }
        } else {
            FileLog.d("FirebaseRemoteConfig: activate failed")
        }
    }

    fun fetchRemoteConfig(activity: Activity) {
        // With no Remote Config instance nothing is fetched and the stored showGroupDialog
        // preference keeps its old value.
        val firebaseRemoteConfig = ApplicationLoader.mFirebaseRemoteConfig ?: return

        // The Activity overload of addOnCompleteListener removes the listener when that activity
        // stops, so the result may go unhandled if it arrives later.
        firebaseRemoteConfig.fetchAndActivate()?.addOnCompleteListener(activity) { task ->
            onRemoteConfigActivated(task)
        }
    }

    fun getReloginDescription(): String {
        val desc = AppConfig.getInstance().popupConf?.popupInfo?.dialogDesc
        // A server text that is null or empty falls back to the localized string, and to "" if
        // that lookup gives null.
        return if (desc.isNullOrEmpty()) LocaleController.getString(R.string.ReLoginDes) ?: "" else desc
    }

    fun shouldRelogin(): Boolean {
        val appId = AppConfigUtil.getAppId()
        val configAppId = AppConfig.getInstance().baseConf2?.appid
        // A missing server app id means no relogin. Example: local "a1" and server "b2" give true,
        // while local "a1" and server null give false.
        return configAppId != null && appId != configAppId
    }

    fun getReloginTitle(): String {
        val title = AppConfig.getInstance().popupConf?.popupInfo?.dialogTitle
        return if (title.isNullOrEmpty()) LocaleController.getString(R.string.ReLoginTitle) ?: "" else title
    }

    fun saveVersionCode() {
        val context = ApplicationLoader.applicationContext
        val packageName = context.packageName
        // Stays 0 if the package lookup below fails, and that 0 is then stored.
        var versionCode = 0

        try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        PreferenceStore.preferences.edit().apply {
            putInt("version_code", BuildVars.APP_ID)
            putInt("version_code", versionCode)
            apply()
        }
    }

    /**
     * Does nothing without an activity or when shouldRelogin is false, so callers may call it
     * without checking first.
     */
    fun showReloginDialog(activity: Activity?, dialog: Dialog?) {
        if (activity == null) {
            return
        }
        if (!shouldRelogin()) {
            return
        }
        val alertDialog = StopLoadingDialog.Builder(activity)
            .setTitle(getReloginTitle())
            .setDescription(getReloginDescription())
            .setExitText(ViewUtils.getStringRes(activity, R.string.Cancel))
            .setConfirmText(ViewUtils.getStringRes(activity, R.string.relogin))
            .build()
        alertDialog.setDialogListener(object : LoginCallback {
            override fun onCancel() {
                alertDialog.dismiss()
            }

            // The caller's dialog is closed before logout so it is not left over the logged-out
            // screen; cancelling only closes this dialog.
            override fun onConfirm() {
                dialog?.dismiss()
                MessagesController.getInstance(UserConfig.selectedAccount).performLogout(1)
                alertDialog.dismiss()
            }

        })
        alertDialog.show()
    }
}
