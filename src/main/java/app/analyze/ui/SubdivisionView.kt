/*
 * Renders one numbered section card from an inflated layout that holds a title, body text, a
 * message count and a sequence number. The card background is a rounded white shape tinted with
 * the theme's white background color, and applySkin applies that tint again. Callers fill each
 * field through its own setter, in any order.
 */
package app.analyze.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import app.ui.feed.Dimens
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewSubdivisionContentBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.constraint.SkinCompatConstraintLayout

class SubdivisionView(context: Context): SkinCompatConstraintLayout(context) {
	private val binding = ViewSubdivisionContentBinding.inflate(LayoutInflater.from(context), this)

	init {
		setPadding(Dimens.dp(10), Dimens.dp(10), Dimens.dp(10), Dimens.dp(10))
		background = GradientDrawable().apply {
			setColor(Color.WHITE)
			cornerRadius = Dimens.dpFloat(7)
			colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhite), PorterDuff.Mode.SRC_IN)
		}
	}

    override fun applySkin() {
        super.applySkin()
        background?.colorFilter = PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhite), PorterDuff.Mode.SRC_IN)
    }
    fun setContent(content: CharSequence?) {
		binding.subdivisionContent.text = content
	}

	fun setTitle(title: CharSequence?) {
		binding.subdivisionTitle.text = title
	}

	fun setMsgCount(size: Int) {
		// Fills the localized MessageAnalyzeStrip template with the count, for example size 5
		// yields that template with 5 inserted.
		binding.subdivisionCount.text = LocaleController.formatString(R.string.MessageAnalyzeStrip, size)
	}

	fun setSequence(index: Int) {
		// Non-negative single-digit indexes get a leading zero: 5 gives "05" and 12 gives "12". An
		// index of -3 stays "-3" because the index >= 0 check fails even though -3 / 10 is 0.
		binding.subdivisionNum.text = if (index >= 0 && index / 10 == 0) "0$index" else "$index"
	}
}
