/*
 * Concrete web screen that loads the "url" extra, registers every handler from JsBridgeRegistry on
 * the base class's bridge, and picks a full-screen or normal layout. The companion functions build
 * the launching Intent with the extras the base class reads.
 */
package com.lanmerex.TmExtApp.web

import jsbridge.UploadAction
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import jsbridge.JsBridgeRegistry

class WebActivity : BaseWebActivity() {

    override fun getInitialUrl(): String? {
        return url
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, which builds agentWeb and the bridge these handlers are
        // registered on.
        JsBridgeRegistry.createHandlers(agentWeb, this).let { map ->
            registerJsHandlers(jsMaps = map)
        }
        if (isFullScreenMode()){
            hideLoadingView()
        } else {
            showDialog { }
            binding.root.fitsSystemWindows  = true
        }
    }

    private fun isFullScreenMode(): Boolean {
        // True when the extra is true or the URL contains "fullscreen=1"; a null extra counts as
        // false.
        return fullScreen == true || url?.contains("fullscreen=1") == true
    }

    private fun hideLoadingView() {
        showDialog { }
        // The ?. lets headerLayout be null in the binding without failing.
        binding.headerLayout?.visibility = View.GONE
    }

    private fun registerJsHandlers(jsMaps: Map<*, *>?) {
        // Each key is cast to String and each value to UploadAction; an entry of another type
        // throws ClassCastException.
        jsMaps?.forEach { entry ->
            getJsBridgeBind()?.registerHandler(entry.key as String, entry.value as UploadAction)
        }
    }


    companion object {
        fun start(activity: Activity, url: String) {
           // Passes an empty title, which lets the page title fill the header, and turns
           // full-screen on.
           startWithTitle(activity,url,"",true)
        }

        fun startWithTitle(activity:Activity, url: String, title:String?,fullScreen:Boolean){
            activity.startActivity(
                Intent(
                    activity,
                    WebActivity::class.java
                ).apply {
                    putExtra("url", url)
                    putExtra("Title", title)
                    putExtra("Full_Screen", fullScreen)
                    // NEW_TASK lets the activity be launched from a context that is not already in
                    // a task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
    }
}
