/*
 * A rounded dialog panel that asks whether to stop loading or wait more, and passes button presses
 * to dialogListener. The init block inflates the binding, reports how long inflation took, sets a
 * white rounded background, applies skin helpers, fills localized default texts and wires the
 * buttons. The confirm button calls onConfirm and the cancel button calls onCancel. When no
 * listener is set, a press does nothing. The public setters replace the default texts after
 * construction.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.login.LoginCallback
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.StopLoadingViewBinding

class StopLoadingView(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    /**
     * Assigned in initViews from init, so it is ready before any public setter can run.
     */
    private lateinit var stopLoadingViewBinding: StopLoadingViewBinding
    var dialogListener: LoginCallback? = null
        set(value) {
            field = value
        }

    init {
        initViews(attributeSet)
    }

    private fun initViews(attributeSet: AttributeSet?) {
        val startTime = System.currentTimeMillis()
        // Inflated with no parent, then added to this frame below with the frame's default layout
        // params.
        stopLoadingViewBinding = StopLoadingViewBinding.inflate(LayoutInflater.from(context), null, false)
        // Reports the elapsed milliseconds of the inflation alone, under this class's simple name.
        AnalyticsTracker.trackViewInflateTime(
            System.currentTimeMillis() - startTime, StopLoadingView::class.java.simpleName
        )
        val drawable = GradientDrawable()
        drawable.setColor(ContextCompat.getColor(context, R.color.windowBackgroundWhite))
        drawable.cornerRadius = AutoSizeEtx.dpf2(12f)
        stopLoadingViewBinding.stopLoadingContentRoot.background = drawable
        addView(stopLoadingViewBinding.root)
        SkinSupportHelper.apply {
            applyRippleBackground(stopLoadingViewBinding.confirm)
            // The cancel button's background comes from updateCancelBackground inside this
            // skin-support block, not from the layout.
            applySkinSupport(stopLoadingViewBinding.cancel) {
                updateCancelBackground(this@StopLoadingView)
            }
        }
        stopLoadingViewBinding.stopLoadingTitle.text =
            LocaleController.getString("StopLoadingTitle", R.string.StopLoadingTitle)
        stopLoadingViewBinding.stopLoadingDesc.text = LocaleController.getString("StopLoading", R.string.StopLoading)
        stopLoadingViewBinding.cancel.text = LocaleController.getString("Stop", R.string.Stop)
        stopLoadingViewBinding.confirm.text = LocaleController.getString("WaitMore", R.string.WaitMore)
        stopLoadingViewBinding.confirm.setOnClickListener {
            onConfirmClick(it)
        }
        stopLoadingViewBinding.cancel.setOnClickListener {
            onCancelClick(this@StopLoadingView, it)
        }
    }

    private fun onConfirmClick(view: View) {
        dialogListener?.onConfirm()
    }

    /**
     * Gives the cancel button an 8dp rounded background in the chat_inFileBackground color. The
     * stopLoadingView argument is not used.
     */
    private fun updateCancelBackground(stopLoadingView: StopLoadingView) {
        stopLoadingViewBinding.cancel.background = DrawableFactory.createRoundedDrawable(
            ContextCompat.getColor(
                stopLoadingViewBinding.cancel.context, R.color.chat_inFileBackground
            ), AutoSizeEtx.dpf2(8f)
        )
    }

    private fun onCancelClick(stopLoadingView: StopLoadingView, view: View) {
        dialogListener?.onCancel()
    }

    fun setCancelText(text: String) {
        stopLoadingViewBinding.cancel.text = text
    }

    fun setConfirmText(text: String) {
        stopLoadingViewBinding.confirm.text = text
    }

    fun setDescText(text: String) {
        stopLoadingViewBinding.stopLoadingDesc.text = text
    }

    fun setTitleText(text: String) {
        stopLoadingViewBinding.stopLoadingTitle.text = text
    }

    /**
     * A visible icon puts the title 42dp below the top. Hiding the icon with GONE collapses its
     * space, so the margin drops to 24dp.
     */
    fun setViewIconVisible(isVisible: Boolean) {
        var marginTop = AutoSizeEtx.dp(42f)
        if (isVisible) {
            stopLoadingViewBinding.viewIcon.visibility = VISIBLE
        } else {
            marginTop = AutoSizeEtx.dp(24f)
            stopLoadingViewBinding.viewIcon.visibility = GONE
        }
        stopLoadingViewBinding.stopLoadingTitle.layoutParams?.let {
            // The margin is changed only when the title's params support margins. Reassigning the
            // params makes the new margin take effect.
            if (it is MarginLayoutParams) {
                it.topMargin = marginTop
                stopLoadingViewBinding.stopLoadingTitle.layoutParams = it
            }
        }
    }
}
