/*
 * Shows a fragment whose layout is inflated off the main thread: createView returns an empty
 * skinnable frame at once, and the inflated view is later added to it full size on the main thread
 * and handed to the subclass through onViewInflated.
 */
package com.lanmerex.layoutinflate

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import org.telegram.ui.ActionBar.BaseFragment
import skin.support.widget.SkinCompatFrameLayout

abstract class AsyncInflateFragment(private val resId: Int, bundle: Bundle? = null) :
    BaseFragment(bundle) {

    private val okLayoutInflater by lazy {
        OkLayoutInflater(context)
    }

    override fun createView(context: Context): View {
        val layout = SkinCompatFrameLayout(context).also { fragmentView = it }
        val startTime = System.currentTimeMillis()
        okLayoutInflater.inflate(resId, null) { view ->
            layout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            onViewInflated(view)
        }
        // inflate returns as soon as the coroutine is launched, so this span covers scheduling,
        // not the inflation itself.
        val endTime = System.currentTimeMillis()
        AnalyticsTracker.trackViewInflateTime(endTime - startTime, javaClass.simpleName)
        return layout
    }


    abstract fun onViewInflated(view: View)
}
