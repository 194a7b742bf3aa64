/*
 * Shows a single-line badge: a small round dot followed by ellipsized 12dp text, both in the
 * theme's green colour key. The dot is an opaque white oval (-0x1 sets every ARGB bit) tinted with
 * SRC_IN, so it takes the filter colour exactly. applySkin reads the colour again for both views,
 * keeping the badge in step with theme changes after construction.
 */
package app.analyze.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.feed.Dimens
import com.lanmerex.widget.LayoutParamsFactory
import widget.BaseView
import org.telegram.ui.ActionBar.Theme

class TitleBadgeView(context: Context) : BaseView(context) {

    private val dotView = View(context)

    private val titleView = TextView(context)

    init {
        orientation = HORIZONTAL
        val dotDrawable = GradientDrawable().apply {
            setColor(-0x1)
            shape = GradientDrawable.OVAL
            colorFilter = PorterDuffColorFilter(
                Theme.getColor(Theme.key_color_green),
                PorterDuff.Mode.SRC_IN
            )
        }
        dotView.background = dotDrawable
        addView(dotView, LayoutParamsFactory.createGravityLinearParams(4, 4, Gravity.CENTER_VERTICAL))
        // Only the text colour is set here; the dot gets its colour from the colour filter above.
        titleView.setTextColor(Theme.getColor(Theme.key_color_green))
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(12))
        addView(
            titleView,
            LayoutParamsFactory.createLinearParamsWithMargins(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL,
                4,
                0,
                0,
                0
            )
        )
    }

    override fun applySkin() {
        super.applySkin()
        titleView.setTextColor(Theme.getColor(Theme.key_color_green))
        // The background is the oval set in init, so only its filter needs replacing.
        dotView.background?.colorFilter = PorterDuffColorFilter(
            Theme.getColor(Theme.key_color_green),
            PorterDuff.Mode.SRC_IN
        )
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
