package com.lanmerex.about

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.browser.Browser
import org.lanmerex.im.R

/**
 * Actions of the about and upgrade screens.
 */
class AboutActions {

    /** The installed version's name, as the package manager reports it. */
    fun getVersionName(): String = try {
        val context = ApplicationLoader.applicationContext
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        FileLog.e(e)
        ""
    }

    fun openWhatsNew(activity: Activity) = Browser.openUrl(activity, WHATS_NEW_URL)

    fun openPrivacyPolicy(activity: Activity) = Browser.openUrl(activity, PRIVACY_POLICY_URL)

    fun openChildAbusePreventionPolicy(activity: Activity) = Browser.openUrl(activity, CHILD_ABUSE_POLICY_URL)

    /** Shares a link to the app's download page through the system's chooser. */
    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, DOWNLOAD_URL + activity.packageName)
        start(activity, Intent.createChooser(intent, LocaleController.getString(R.string.ShareLanmerex)))
    }

    companion object {
        const val WHATS_NEW_URL = "https://lanmerex.org/whatsnew"
        const val PRIVACY_POLICY_URL = "https://lanmerex.org/privacy"
        const val CHILD_ABUSE_POLICY_URL = "https://lanmerex.org/child-safety"
        const val DOWNLOAD_URL = "https://lanmerex.org/download?id="

        /** Opens this app's page in the device's app store, where the newer version is installed. */
        @JvmStatic
        fun openUpgrade(context: Context) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            start(context, intent)
        }

        /** The rate and update rows open the same store page as an upgrade. */
        @JvmStatic
        fun openStorePage(context: Context) = openUpgrade(context)

        private fun start(context: Context, intent: Intent) {
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                FileLog.e(e)
            }
        }
    }
}
