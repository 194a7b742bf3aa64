/*
 * Builds a horizontal menu row holding an icon and a title, inflating its layout into itself and
 * reporting how long that took. The class is open, and the reported name comes from the runtime
 * class, so a subclass is reported under its own name. Setters write straight into the binding in
 * any order.
 */
package app.ui.menu

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.lanmerex.common.AutoSizeEtx

import app.analytics.AnalyticsTracker

import org.telegram.messenger.databinding.ViewMenuItemBinding

open class MenuItemView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttrs: Int
) :
    LinearLayout(context, attrs, defStyleAttrs) {

    private val binding: ViewMenuItemBinding

    init {
        setPadding(AutoSizeEtx.dp(15f), 0, AutoSizeEtx.dp(10f), 0)
        // Children added by the inflate below are laid out side by side.
        orientation = LinearLayout.HORIZONTAL
        val startTime = System.currentTimeMillis()
        binding = ViewMenuItemBinding.inflate(LayoutInflater.from(context), this)
        val time = System.currentTimeMillis() - startTime
        val name = javaClass.simpleName
        AnalyticsTracker.trackViewInflateTime(time, name)
    }

    fun setIcon(drawable: Drawable?) {
        // A null drawable sets the icon to GONE, which frees its space for the title; a later
        // non-null drawable shows it again.
        if (drawable == null) {
            binding.menuIcon.visibility = GONE
        } else {
            binding.menuIcon.visibility = VISIBLE
            binding.menuIcon.setImageDrawable(drawable)
        }
    }

    fun setIconColorFilter(colorFilter: ColorFilter) {
        binding.menuIcon.colorFilter = colorFilter
    }

    fun setTitle(title: CharSequence?) {
        binding.menuTitle.text = title
    }

}
