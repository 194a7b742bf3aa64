/*
 * Shows a filter tag as inflated text plus an arrow and restyles both from two states: expanded,
 * which takes priority, and the view's selected flag. Setting isExpand and calling setSelected
 * both run updateTagStyle, while applySkin, run after a skin change, refreshes only the text color
 * by the same rules. The binding is created in init, so any styling call relies on inflation
 * having finished. Inflation time is reported to AnalyticsTracker.
 */
package com.lanmerex.explore.view

import app.analytics.AnalyticsTracker
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import org.telegram.messenger.regular.databinding.LayoutFilterTagBinding
import org.lanmerex.im.R
import app.search.resources.ViewUtils
import skin.support.widget.SkinCompatFrameLayout

class FilterTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyle) {

    private lateinit var binding: LayoutFilterTagBinding

    var isExpand: Boolean = false
        set(value) {
            field = value
            updateTagStyle()
        }

    /**
     * When expanded, the tag uses the value-text color and an up arrow tinted with SRC_IN. When
     * collapsed, the text is value-colored if selected and gray otherwise, with a down arrow
     * tinted chat_inMenu.
     */
    private fun updateTagStyle() {

        if (isExpand) {
            binding.tagName.setTextColor(ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteValueText))
            binding.ivArrow.setImageResource(R.drawable.filter_arrow_up_selected)
            binding.ivArrow.setColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlueText4), PorterDuff.Mode.SRC_IN)
            )
        } else {
            if (isSelected) {
                binding.tagName.setTextColor(ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteValueText))
            } else {
                binding.tagName.setTextColor(ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteGrayText2))
            }
            binding.ivArrow.setImageResource(R.drawable.filter_arrow_down_unselected)
            binding.ivArrow.setColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.chat_inMenu),
                PorterDuff.Mode.SRC_IN)
            )
        }
    }

    var attr: String = ""

    init {

        // Measures and reports how long the layout inflation takes
        val start = System.currentTimeMillis()
        binding = LayoutFilterTagBinding.inflate(LayoutInflater.from(context), this, true)
        val fin = System.currentTimeMillis()

        // The elapsed milliseconds are reported under the simple class name.
        AnalyticsTracker.trackViewInflateTime(fin - start, FilterTagView::class.java.simpleName)
    }

    /**
     * The arrow image and its tint are left alone, and only the text color is re-read from the
     * current skin.
     */
    override fun applySkin() {
        super.applySkin()

        if (isExpand) {
            binding.tagName.setTextColor(ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteValueText))
        } else {
            if (isSelected) {
                binding.tagName.setTextColor(ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteValueText))
            } else {
                binding.tagName.setTextColor(ViewUtils.getColorCompat(context, R.color.windowBackgroundWhiteGrayText2))
            }
        }
    }

    fun setContent(content: String) {
        binding.tagName.text = content
    }

    /**
     * This keeps the text color in step with selection; while the tag is expanded, a selection
     * change leaves its look unchanged.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateTagStyle()
    }
}
