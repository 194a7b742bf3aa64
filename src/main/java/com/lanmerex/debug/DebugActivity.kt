package com.lanmerex.debug

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.BuildVars

/**
 * The debug screen that repeated taps on the about screen's icon open: the app's build and the
 * device it runs on.
 */
class DebugActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = packageManager.getPackageInfo(packageName, 0)
        val text = TextView(this).apply {
            val pad = AndroidUtilities.dp(16f)
            setPadding(pad, pad, pad, pad)
            setTextIsSelectable(true)
            text = listOf(
                "package: $packageName",
                "version: ${info.versionName}",
                "debug build: ${BuildVars.DEBUG_VERSION}",
                "logs enabled: ${BuildVars.LOGS_ENABLED}",
                "device: ${Build.MANUFACTURER} ${Build.MODEL}",
                "android: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
            ).joinToString("\n")
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
