package com.lanmerex.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.telegram.messenger.FileLog

/**
 * Actions of the about and upgrade screens.
 */
object AboutActions {
    /** Opens this app's page in the device's app store, where the newer version is installed. */
    @JvmStatic
    fun openUpgrade(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FileLog.e(e)
        }
    }
}
