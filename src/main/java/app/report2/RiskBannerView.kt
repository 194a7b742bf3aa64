/*
 * Builds a banner as a single horizontal row inside a rounded, tinted container: a warning icon, a
 * message of up to two lines, a report button and a close button. The constructor lays out the
 * views and then calls applyTheme, which colours them from the current Theme. Call applyTheme
 * again to recolour the views after a theme change. Clicks do nothing until setListeners supplies
 * the two Runnables; each tap then runs the matching one.
 */
package app.report2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.ui.feed.Dimens
import com.lanmerex.view.FakeBoldTextView
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme

class RiskBannerView(context: Context) : FrameLayout(context) {
    /**
     * Inner box that carries the rounded background, so this view's own bounds stay transparent.
     */
    private val container = FrameLayout(context)
    private val iconView = ImageView(context)
    private val messageView = TextView(context)
    private val reportButton = FakeBoldTextView(context)
    private val closeButton = ImageView(context)

    init {
        container.setPadding(dp(12), dp(4), dp(12), dp(4))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height sized to the content.
        addView(container, LayoutParams(-1, -2))
        minimumHeight = Dimens.dp(48)

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        container.addView(row, LayoutParams(-1, -2))

        iconView.setImageResource(R.drawable.round_warn)
        row.addView(iconView, LinearLayout.LayoutParams(dp(20), dp(20)).apply {
            marginEnd = dp(8)
            gravity = Gravity.CENTER_VERTICAL
        })

        messageView.setText(R.string.RiskAccountBannerMessage)
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(14))
        messageView.maxLines = 2
        // Zero width with weight 1 lets the message take all space the icon and buttons leave,
        // which keeps the buttons at the end of the row.
        row.addView(messageView, LinearLayout.LayoutParams(0, -2, 1f).apply {
            gravity = Gravity.CENTER_VERTICAL
        })

        reportButton.setText(R.string.RiskAccountReport)
        reportButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(14))
        reportButton.setPadding(dp(8), dp(6), dp(8), dp(6))
        // This sets the flag on the outer banner, not on the button.
        clipToPadding = false
        reportButton.includeFontPadding = false
        row.addView(reportButton, LinearLayout.LayoutParams(-2, -2).apply {
            gravity = Gravity.CENTER_VERTICAL
        })

        closeButton.setImageResource(R.drawable.miniplayer_close)
        closeButton.setPadding(Dimens.dp(4), Dimens.dp(4), Dimens.dp(4), Dimens.dp(4))
        row.addView(closeButton, LinearLayout.LayoutParams(Dimens.dp(20), Dimens.dp(20)).apply {
            gravity = Gravity.CENTER_VERTICAL
        })
        // Runs last, because it needs every child view to exist before it can colour them.
        applyTheme()
    }

    fun applyTheme() {
        // Each call builds a new drawable, so the new colours replace the old background.
        container.background = GradientDrawable().apply {
            // Red at alpha 25 (about 10%) is blended over the window colour at alpha 204 (80%).
            // The result is a faint red tint that is about 82% opaque.
            setColor(
                ColorUtils.compositeColors(
                    ColorUtils.setAlphaComponent(Theme.getColor(Theme.key_color_red), 25),
                    ColorUtils.setAlphaComponent(Theme.getColor(Theme.key_windowBackgroundWhite), 204)
                )
            )
            cornerRadius = AndroidUtilities.dp(30f).toFloat()
        }
        iconView.setColorFilter(Theme.getColor(Theme.key_color_red))
        messageView.setTextColor(Theme.getColor(Theme.key_chats_message))
        reportButton.setTextColor(Theme.getColor(Theme.key_color_red))
        closeButton.setColorFilter(Theme.getColor(Theme.key_chats_message))
    }

    /**
     * Calling this again replaces the earlier listeners. The clicked View passed to the helpers is
     * ignored.
     */
    fun setListeners(onReport: Runnable, onClose: Runnable) {
        reportButton.setOnClickListener { runReportClick(onReport, it) }
        closeButton.setOnClickListener { runCloseClick(onClose, it) }
    }

    private fun runReportClick(runnable: Runnable, view: View) {
        runnable.run()
    }

    private fun runCloseClick(runnable: Runnable, view: View) {
        runnable.run()
    }

    /**
     * Converts dp to pixels through AndroidUtilities, while other sizes in this class use
     * Dimens.dp.
     */
    private fun dp(value: Int): Int {
        return AndroidUtilities.dp(value.toFloat())
    }
}
