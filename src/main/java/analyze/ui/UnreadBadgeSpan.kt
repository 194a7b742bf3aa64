/*
 * Replaces the span's text with a rounded badge showing a localized unread-messages label. getSize
 * reserves a 4dp gap plus the padded label width, and draw paints the pill at that same offset,
 * centered vertically in the line. Colors are read from the theme only once, when the span is
 * built, so a theme change needs a new span.
 */
package analyze.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.ui.feed.Dimens
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme

class UnreadBadgeSpan : ReplacementSpan() {

	private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Theme.getColor(Theme.key_chats_message)
	}

	private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Theme.getColor(Theme.key_windowBackgroundWhite)
		textSize = Dimens.dpFloat(12)
	}

	private val paddingStart = Dimens.dp(10)

	private val paddingEnd = Dimens.dp(10)

	private val paddingTop = Dimens.dp(2)

	private val paddingBottom = Dimens.dp(2)

	private val cornerRadius = Dimens.dpFloat(12)

	private val label =LocaleController.getString(R.string.UnreadMessages)

	override fun draw(
		canvas: Canvas,
		text: CharSequence,
		start: Int,
		end: Int,
		x: Float,
		top: Int,
		y: Int,
		bottom: Int,
		paint: Paint
	) {
		val textWidth = textPaint.measureText(label)
		// Ascent is negative, so descent minus ascent gives the positive text height.
		val textHeight = textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent

		val badgeWidth = paddingStart + textWidth + paddingEnd
		val badgeHeight = paddingTop + textHeight + paddingBottom

		// Centers the badge on the line box. For example, top 0 and bottom 40 give centerY 20, and
		// a 20px-tall badge then spans 10 to 30.
		val centerY = top + (bottom - top) / 2f
		val rectTop = centerY - badgeHeight / 2
		val rectBottom = centerY + badgeHeight / 2
		val rect = RectF(x + Dimens.dp(4), rectTop, x + badgeWidth + Dimens.dp(4), rectBottom)

		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, badgePaint)

		// Subtracting the midpoint of ascent and descent puts the baseline where the glyphs sit
		// centered on centerY.
		val textY = centerY - (textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2
		canvas.drawText(label, x + Dimens.dp(4) + paddingStart, textY, textPaint)
	}

	override fun getSize(
		paint: Paint,
		text: CharSequence,
		start: Int,
		end: Int,
		fontMetrics: Paint.FontMetricsInt?
	): Int {
		val textWidth = textPaint.measureText(label)
		// This width must match draw's horizontal extent. fontMetrics is left untouched, so the
		// line height comes from the surrounding text.
		return (Dimens.dp(4) + paddingStart + textWidth + paddingEnd).toInt()
	}
}
