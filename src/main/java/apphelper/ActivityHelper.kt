package apphelper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens system screens for the app. */
object ActivityHelper {
    /** The system's details page of this app, where its permissions are given. */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
