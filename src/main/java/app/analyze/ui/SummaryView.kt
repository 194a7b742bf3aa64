/*
 * Displays a summary card with title, description and body text from an inflated layout. The outer
 * card has a translucent fill and a 1dp stroke, both derived from the theme's value-text color.
 * The body text sits on its own rounded panel tinted with the white background color. applySkin
 * rebuilds the outer drawable and retints the inner panel when the theme changes.
 */
package app.analyze.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import app.ui.feed.Dimens
import colorutil.ColorUtils2
import org.telegram.messenger.databinding.ViewSummaryContentBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.constraint.SkinCompatConstraintLayout

class SummaryView(context: Context): SkinCompatConstraintLayout(context) {
	private val binding = ViewSummaryContentBinding.inflate(LayoutInflater.from(context), this)

	init {
		setPadding(Dimens.dp(10), Dimens.dp(10), Dimens.dp(10), Dimens.dp(10))

		background = GradientDrawable().apply {
			val color = Theme.getColor(Theme.key_windowBackgroundWhiteValueText)
			// Fill and stroke share one theme color but use different alpha arguments, 26 for the
			// fill and 52 for the stroke.
			setColor(ColorUtils2.withAlpha(color, 26))
			cornerRadius = Dimens.dpFloat(7)
			setStroke(Dimens.dp(1), ColorUtils2.withAlpha(color, 52))
		}

		binding.summaryContent.background = GradientDrawable().apply {
			setColor(Color.WHITE)
			cornerRadius = Dimens.dpFloat(7)
			colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhite), PorterDuff.Mode.SRC_IN)
		}
	}

	override fun applySkin() {
		super.applySkin()

		// The drawable is rebuilt rather than filtered because its fill and stroke colors are
		// baked in through setColor and setStroke with different alphas, and one SRC_IN filter
		// would paint both in a single color.
		background = GradientDrawable().apply {
			val color = Theme.getColor(Theme.key_windowBackgroundWhiteValueText)
			setColor(ColorUtils2.withAlpha(color, 26))
			cornerRadius = Dimens.dpFloat(7)
			setStroke(Dimens.dp(1), ColorUtils2.withAlpha(color, 52))
		}

		binding.summaryContent.background?.colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhite), PorterDuff.Mode.SRC_IN)
	}

	fun setDescription(desc: CharSequence?) {
		binding.summaryCount.text = desc
	}

    fun setContent(content: CharSequence?) {
        binding.summaryContent.text = content
    }

	fun setTitle(title: CharSequence?) {
		binding.summaryTitle.text = title
	}
}
