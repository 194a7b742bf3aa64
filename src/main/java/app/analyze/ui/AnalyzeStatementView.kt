/*
 * Builds a horizontal banner from an inflated layout that shows a localized statement text and a
 * pill-shaped button with its own localized text. Both backgrounds are white shapes tinted through
 * SRC_IN filters with theme colors. applySkin retints the same drawables when the theme changes.
 * Callers attach a click handler to the button only, through setButtonClickListener.
 */
package app.analyze.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import app.ui.feed.Dimens
import widget.BaseView
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewAnalyzeStatementBinding
import org.telegram.ui.ActionBar.Theme

class AnalyzeStatementView(context: Context): BaseView(context) {
	private val binding = ViewAnalyzeStatementBinding.inflate(LayoutInflater.from(context), this)

	init {
		background = GradientDrawable().apply {
			setColor(Color.WHITE)
			// Top-left and top-right corners are rounded by 11dp, and the bottom corners stay
			// square.
			cornerRadii = floatArrayOf(
				Dimens.dpFloat(11),Dimens.dpFloat(11),
				Dimens.dpFloat(11),Dimens.dpFloat(11),
				0f,0f,0f,0f)
			colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhite), PorterDuff.Mode.SRC_IN)
		}

		binding.analyzeArrowContainer.background = GradientDrawable().apply {
			setColor(Color.WHITE)
			// A 22dp radius gives the button rounded ends, and SRC_IN replaces the white fill with
			// the add-button theme color.
			cornerRadius = Dimens.dpFloat(22)
			colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)
		}

		orientation = HORIZONTAL
		binding.analyzeTips.text = LocaleController.getString(R.string.MessageAnalyzeStatement)
		binding.analyzeArrowText.text = LocaleController.getString(R.string.MessageAnalyzeStatementBtn)
		setPadding(Dimens.dp(20), Dimens.dp(12), Dimens.dp(20), Dimens.dp(12))
	}

	override fun applySkin() {
		super.applySkin()
		background?.colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhite), PorterDuff.Mode.SRC_IN)
		binding.analyzeArrowContainer.background?.colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_featuredStickers_addButton), PorterDuff.Mode.SRC_IN)
	}

	fun setButtonClickListener(listener: OnClickListener?) {
		// The listener goes on the arrow container only, so taps elsewhere on the banner do not
		// reach it.
		binding.analyzeArrowContainer.setOnClickListener(listener)
	}

}
