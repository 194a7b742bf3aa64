/*
 * Gives subclass fragments a loading overlay that is built on first use, attached to the container
 * returned by getContainerView, and then reused. changeLoadingState toggles the overlay, and it
 * does nothing while the fragment has no context.
 */
package com.lanmerex.recentplay

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.widget.LayoutParamsFactory
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.StickerEmptyView

abstract class BaseLoadingFragment(bundle: Bundle? = null, private val layoutId: Int) :
    AsyncInflateFragment(layoutId, bundle) {

    private var loadingView: StickerEmptyView? = null

    /**
     * Because visible defaults to false, changeLoadingState(false) hides the overlay.
     */
    protected fun changeLoadingState(progress: Boolean, visible: Boolean = false) {
        getLoadingView()?.apply {
            isVisible = visible
            showProgress(progress)
        }
    }

    protected fun getLoadingView(): StickerEmptyView? {
        if (loadingView == null) {
            // With no context yet, nothing is built and null is returned.
            val context = context ?: return null
            val flickerLoadingView = FlickerLoadingView(context).apply {
                setViewType(1)
            }

            loadingView = StickerEmptyView(context, flickerLoadingView, 1).apply {
                subtitle.visibility = View.GONE
                isVisible = false
                // Index 0 draws the flicker placeholder beneath the other children.
                addView(flickerLoadingView, 0)
                showProgress(false)
                setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                // The overlay is added to the container only here, once, so the container must
                // exist by the first call.
                getContainerView().addView(
                    this, LayoutParamsFactory.createFrameParamsWithStartEnd(
                        MATCH_PARENT, MATCH_PARENT.toFloat(), Gravity.CENTER,
                        0f, 0f, 0f, 60f,
                    )
                )
            }
        }

        return loadingView
    }

    abstract fun getContainerView(): ViewGroup

}
