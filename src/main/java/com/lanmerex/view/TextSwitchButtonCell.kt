/*
 * A settings row that shows a label next to a toggle switch. Init inflates the layout, reports the
 * inflate time, attaches the root view, and then reads the label text and colour from XML
 * attributes. The toggle is disabled, so code sets its checked state through setCheck, and
 * onInterceptTouchEvent decides whether child views receive touches.
 */
package com.lanmerex.view

import app.analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutTextSwitchButtonBinding
import skin.support.widget.SkinCompatFrameLayout
import app.search.resources.ViewUtils

class TextSwitchButtonCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {
    private lateinit var layoutTextSwitchButtonBinding: LayoutTextSwitchButtonBinding

    private var leftTextColor: Int = 0

    init {
        val startInflateTime = System.currentTimeMillis()
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with no parent, so its root keeps no layout params from XML;
        // addView below attaches it with default params.
        layoutTextSwitchButtonBinding = LayoutTextSwitchButtonBinding.inflate(inflater, null, false)
        val layoutInflateTimeCost = System.currentTimeMillis() - startInflateTime
        // Report how long the layout inflation took
        AnalyticsTracker.trackViewInflateTime(
            layoutInflateTimeCost,
            TextSwitchButtonCell::class.java.simpleName
        )
        addView(layoutTextSwitchButtonBinding.root)
        // This must run after the binding is assigned, because applyAttributes writes to the
        // binding's views.
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextSwitchButtonCell)
        val leftText = ViewUtils.getStringOrResource(typedArray, R.styleable.TextSwitchButtonCell_tsb_leftText)
        leftText?.let { layoutTextSwitchButtonBinding.leftText.text = it }
        // If tsb_leftTextColor is missing, the colour falls back to
        // windowBackgroundWhiteBlackText; the result is also kept in leftTextColor.
        leftTextColor = typedArray.getColor(
            R.styleable.TextSwitchButtonCell_tsb_leftTextColor,
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText)
        )
        layoutTextSwitchButtonBinding.leftText.setTextColor(leftTextColor)
        // A disabled toggle ignores its own taps, so the checked state changes only through
        // setCheck.
        layoutTextSwitchButtonBinding.toggle.isEnabled = false
    }

    /**
     * Returns true when the cell is not clickable, which takes every touch away from the children,
     * the toggle included; when the cell is clickable, children receive touches as usual.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !isClickable
    }

    fun setCheck(check: Boolean) {
        layoutTextSwitchButtonBinding.toggle.setChecked(check, false)
    }

    fun setLeftText(text: String) {
        layoutTextSwitchButtonBinding.leftText.text = text
    }

    fun setLeftTextColor(@ColorInt color: Int) {
        layoutTextSwitchButtonBinding.leftText.setTextColor(color)
    }
}
