/*
 * A FrameLayout that shows an icon view and a title from an inflated binding. Init times the
 * inflation and reports it, fills the views from XML attributes, then attaches the binding root.
 * The icon is hidden when no icon attribute is given. The setters change the icon, title text and
 * title width after construction.
 */
package com.lanmerex.view

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutIconTextViewBinding
import app.search.resources.ViewUtils

/**
 * There is only a two-argument constructor, so the view is built from XML or with attrs passed
 * explicitly, possibly null.
 */
class TopIconBottomTextView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private lateinit var layoutIconTextViewBinding: LayoutIconTextViewBinding

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val inflateTime = System.currentTimeMillis()
        layoutIconTextViewBinding = LayoutIconTextViewBinding.inflate(inflater, null, false)
        val costTime = System.currentTimeMillis() - inflateTime
        // Report how long the layout inflation took
        AnalyticsTracker.trackViewInflateTime(costTime, TopIconBottomTextView::class.java.simpleName)
        // The views are filled from attributes before the root is attached to this layout.
        applyAttributes(attrs)
        addView(layoutIconTextViewBinding.root)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TopIconBottomTextView)
        val titleText: Int = R.styleable.TopIconBottomTextView_title
        val titleRes = ViewUtils.getStringOrResource(ta, titleText)
        titleRes?.let {
            layoutIconTextViewBinding.title.text = it
        }
        val iconRes: Int =
            ta.getResourceId(R.styleable.TopIconBottomTextView_icon, 0)
        // A missing icon attribute reads as 0, which hides the icon with GONE so it takes no
        // space. Any non-zero id is shown as the icon's background.
        if (iconRes != 0) {
            layoutIconTextViewBinding.icon.visibility = VISIBLE
            layoutIconTextViewBinding.icon.setBackgroundResource(iconRes)
        } else {
            layoutIconTextViewBinding.icon.visibility = GONE
        }
        // titleColor is read as a resource id, not a colour value. An unset value of 0 falls back
        // to windowBackgroundWhiteBlackText, and the id goes to setTextColorRes.
        var color: Int =
            ta.getResourceId(R.styleable.TopIconBottomTextView_titleColor, 0)
        if (color == 0) {
            color = R.color.windowBackgroundWhiteBlackText
        }
        layoutIconTextViewBinding.title.setTextColorRes(color)
        // The TypedArray is recycled after its last read, so it must not be read again below this
        // point.
        ta.recycle()
    }

    /**
     * This makes the icon visible even when XML hid it because no icon attribute was given.
     */
    fun setIcon(icon: Int) {
        layoutIconTextViewBinding.icon.setBackgroundResource(icon)
        layoutIconTextViewBinding.icon.visibility = VISIBLE
    }

    fun setTextMaxWidth(maxWidth: Int) {
        layoutIconTextViewBinding.title.setMaxWidth(maxWidth)
    }

    fun setTitle(title: String) {
        layoutIconTextViewBinding.title.text = title
    }
}
