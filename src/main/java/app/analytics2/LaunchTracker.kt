/*
 * Reports app-start events: a first-open marker, an install or upgrade event keyed on the stored
 * version_code preference, a cold or hot launch, and the time from startup to the call of
 * logStartupTime. This object only reads version_code and never writes it back.
 */
package app.analytics2

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import app.analytics.TemperatureMode
import app.analytics.UpdateKind
import app.analytics3.MixpanelTracker
import prefs.PreferenceStore
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader

object LaunchTracker {
    fun logFirstOpen() {
        val lastVersionCode = PreferenceStore.getInstance().getInt("version_code", 0)
        // A missing preference reads as 0, so first_open fires whenever no version code has been
        // stored.
        if (lastVersionCode <= 0) {
            MixpanelTracker.trackSimpleEvent("first_open", true)
        }
    }

    fun logInstallLaunch(context: Context) {
        val lastVersionCode = PreferenceStore.getInstance().getInt("version_code", 0)
        val installStatus = (if (lastVersionCode > 0) UpdateKind.UPDATE else UpdateKind.NEW).label
        var currentVersionCode = 0
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            currentVersionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Example: stored 120 and installed 121 sends install_status UPDATE with last_version 120;
        // stored 0 sends NEW without last_version.
        if (lastVersionCode <= 0 || currentVersionCode != lastVersionCode) {
            try {
                val params = LinkedHashMap<String, Any>()
                params["install_status"] = installStatus
                if (lastVersionCode > 0) {
                    params["last_version"] = lastVersionCode
                }
                params["g_channel"] = AndroidUtilities.getChannelId(context)

                AnalyticsLogger.logEventForSelectedAccount("install_launch", params, true)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun logLaunch() {
        val launchType =
            if (ApplicationLoader.isColdStart()) TemperatureMode.COLD else TemperatureMode.HOT
        val params = mapOf("type" to launchType.label)
        AnalyticsLogger.logEventForSelectedAccount("launch", params, true)
    }

    fun logStartupTime(isLoggedIn: Boolean) {
        val startupStart = ApplicationLoader.startTime
        // -1 means no start time is pending; the delta assumes startTime was taken from
        // SystemClock.elapsedRealtime.
        if (startupStart != -1L) {
            val startupDelta = SystemClock.elapsedRealtime() - startupStart
            val eventName = if (isLoggedIn) "launch_startup_login" else "launch_startup_not_login"
            AnalyticsLogger.logEventWithParams(
                eventName,
                mapOf("duration" to startupDelta)
            )
            ApplicationLoader.clearStartTime()
        }
    }
}
