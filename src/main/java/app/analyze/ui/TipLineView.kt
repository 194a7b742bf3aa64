/*
 * Draws one tip line as a horizontal row: a small colored dot shape followed by single-line text.
 * Both are tinted from theme colors at construction and re-tinted in applySkin. setTitle sets the
 * text.
 */
package app.analyze.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.feed.Dimens
import com.lanmerex.widget.LayoutParamsFactory
import widget.BaseView
import org.telegram.ui.ActionBar.Theme

class TipLineView(context: Context): BaseView(context) {
	private val dot = View(context)
	private val text = TextView(context)

	init {
		orientation = LinearLayout.HORIZONTAL

		// SRC_IN replaces the white rectangle's color with the value-text theme color, and that is
		// the color the dot shows.
		dot.background = GradientDrawable().apply {
			shape = GradientDrawable.RECTANGLE
			setColor(Color.WHITE)
			colorFilter =  PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhiteValueText), PorterDuff.Mode.SRC_IN)
		}

		// The dot gets size arguments 3 and 12 and is vertically centered beside the text.
		addView(dot, LayoutParamsFactory.createGravityLinearParams(3, 12, Gravity.CENTER_VERTICAL))

		// Long titles are cut to one line that ends with an ellipsis instead of wrapping.
		text.maxLines = 1
		text.ellipsize = TextUtils.TruncateAt.END
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(12))
		text.setTextColor(Theme.getColor(Theme.key_chats_message))

		// The text is vertically centered with a left margin argument of 4, which separates it
		// from the dot.
		addView(text, LayoutParamsFactory.createLinearParamsWithMargins(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 4, 0, 0, 0))
	}

    override fun applySkin() {
        super.applySkin()
		dot.background?.colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhiteValueText), PorterDuff.Mode.SRC_IN)
		text.setTextColor(Theme.getColor(Theme.key_chats_message))
    }

	fun setTitle(title: CharSequence?) {
		text.text = title
	}
}
