/*
 * Builds one menu row that inflates its check layout into itself and reports how long that
 * inflation took. Callers then fill in the title, subtitle, tip and check image one setter at a
 * time. Each setter writes straight into the binding, so they may be called in any order after
 * construction. The subtitle and tip hide for null or empty text, and the check image hides when
 * given no drawable.
 */
package app.ui.menu

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanmerex.common.AutoSizeEtx

import app.analytics.AnalyticsTracker

import org.telegram.messenger.databinding.ViewMenuItemCheckBinding

class CheckMenuItemView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttrs: Int
) :
    ConstraintLayout(context, attrs, defStyleAttrs) {

    private val binding: ViewMenuItemCheckBinding

    init {
        // Padding is set on the row itself, not on the inflated children, and frames whatever the
        // inflate below attaches.
        setPadding(AutoSizeEtx.dp(15f), 0, AutoSizeEtx.dp(10f), 0)
        val startTime = System.currentTimeMillis()
        // Passing this as the parent attaches the inflated children directly to the row; only this
        // call sits between the two timestamps, so the reported time covers nothing else.
        binding = ViewMenuItemCheckBinding.inflate(LayoutInflater.from(context), this)
        val time = System.currentTimeMillis() - startTime
        val name = CheckMenuItemView::class.java.simpleName
        AnalyticsTracker.trackViewInflateTime(time, name)
    }

    fun setTextColors(titleColor: Int, tipColor: Int, subtitleColor: Int) {
        binding.menuTitle.setTextColor(titleColor)
        binding.menuTip.setTextColor(tipColor)
        binding.menuSubtitle.setTextColor(subtitleColor)
    }

    fun setCheck(isOn: Boolean) {
        // The on or off look comes only from the selected state, so the check drawable must react
        // to that state; the flag is kept even while the image is hidden.
        binding.menuCheck.isSelected = isOn
    }

    fun setCheckColorFilter(colorFilter: ColorFilter) {
        binding.menuCheck.colorFilter = colorFilter
    }

    fun setCheckDrawable(drawable: Drawable?) {
        if (drawable == null) {
            binding.menuCheck.visibility = GONE
        } else {
            binding.menuCheck.visibility = VISIBLE
            binding.menuCheck.setImageDrawable(drawable)
        }
    }

    fun setSubTitle(title: CharSequence?) {
        // Both null and "" hide the subtitle, so an empty string never leaves a blank line in the
        // row.
        if (title.isNullOrEmpty()) {
            binding.menuSubtitle.visibility = GONE
        } else {
            binding.menuSubtitle.visibility = VISIBLE
            binding.menuSubtitle.text = title
        }
    }

    fun setTip(tip: CharSequence?) {
        if (tip.isNullOrEmpty()) {
            binding.menuTip.visibility = GONE
        } else {
            binding.menuTip.visibility = VISIBLE
            binding.menuTip.text = tip
        }
    }

    fun setTipDrawable(drawable: Drawable?) {
        binding.menuTip.background = drawable
    }

    fun setTitle(title: CharSequence?) {
        binding.menuTitle.text = title
    }

}
