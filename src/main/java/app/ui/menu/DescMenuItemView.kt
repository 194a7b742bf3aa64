/*
 * Builds a menu row with an icon, title, subtitle, tip and description, inflating its layout into
 * itself and reporting the inflation time. Setters write directly into the binding and can be
 * called in any order. Unlike the check row, the optional text parts are hidden only for null, so
 * an empty string leaves an empty but visible field. The row also overrides layout params so its
 * height always wraps its content, whatever height the parent asks for.
 */
package app.ui.menu

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanmerex.common.AutoSizeEtx

import app.analytics.AnalyticsTracker

import org.telegram.messenger.databinding.ViewMenuItemDesBinding

class DescMenuItemView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttrs: Int
) :
    ConstraintLayout(context, attrs, defStyleAttrs) {

    private val binding: ViewMenuItemDesBinding

    init {
        // Vertical padding is set here as well because the row's height comes from its content
        // plus this padding rather than from a fixed height.
        setPadding(AutoSizeEtx.dp(15f), AutoSizeEtx.dp(10f), AutoSizeEtx.dp(12f), AutoSizeEtx.dp(10f))
        val startTime = System.currentTimeMillis()
        binding = ViewMenuItemDesBinding.inflate(LayoutInflater.from(context), this)
        val time = System.currentTimeMillis() - startTime
        val name = DescMenuItemView::class.java.simpleName
        AnalyticsTracker.trackViewInflateTime(time, name)
    }

    fun setDes(title: CharSequence?) {
        // Only null hides the description; "" keeps it visible with no text, and the same rule
        // holds for the subtitle and tip below.
        if (title == null) {
            binding.menuDes.visibility = GONE
        } else {
            binding.menuDes.visibility = VISIBLE
            binding.menuDes.text = title
        }
    }

    fun setIcon(drawable: Drawable?) {
        if (drawable == null) {
            binding.menuIcon.visibility = GONE
        } else {
            binding.menuIcon.visibility = VISIBLE
            binding.menuIcon.setImageDrawable(drawable)
        }
    }

    fun setIconColorFilter(colorFilter: ColorFilter?) {
        binding.menuIcon.colorFilter = colorFilter
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        // Reads the params that the super call has just stored and overwrites their height, so a
        // MATCH_PARENT or 48-pixel height requested by the parent becomes WRAP_CONTENT.
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun setSubTitle(title: CharSequence?) {
        if (title == null) {
            binding.menuSubtitle.visibility = GONE
        } else {
            binding.menuSubtitle.visibility = VISIBLE
            binding.menuSubtitle.text = title
        }
    }

    fun setTip(tip: CharSequence?) {
        if (tip == null) {
            binding.menuTip.visibility = GONE
        } else {
            binding.menuTip.visibility = VISIBLE
            binding.menuTip.text = tip
        }
    }

    fun setTipDrawable(drawable: Drawable?) {
        // A null drawable removes the tip's background; the tip text and its visibility are left
        // as they are.
        binding.menuTip.background = drawable
    }

    fun setTitle(title: CharSequence?) {
        binding.menuTitle.text = title
    }

}
