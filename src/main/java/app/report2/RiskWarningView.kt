/*
 * Shows a notice row attached to one service message: a prompt text and a report button, sitting
 * on a service-style background. The constructor lays out the views and calls applyTheme, which
 * takes colours from the given resourcesProvider and draws the container with
 * Theme.createServiceDrawable using backgroundView. bind must come before getMessage returns
 * anything. It rejects messages that ServiceMessages does not report as service messages, and it
 * connects the report button to the caller's Runnable. isPointInReportArea lets a parent view test
 * touches against the button without dispatching them.
 */
package app.report2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.ui.feed.Dimens
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme

class RiskWarningView(
    context: Context,
    private val resourcesProvider: Theme.ResourcesProvider?,
    private val backgroundView: View,
) : FrameLayout(context) {
    private val container = LinearLayout(context)
    private val messageView = TextView(context)
    private val reportButton = TextView(context)
    /**
     * Null until bind is called; after that it holds the most recently bound message.
     */
    private var message: MessageObject? = null

    init {
        setPadding(Dimens.dp(12), Dimens.dp(4), Dimens.dp(12), Dimens.dp(4))
        container.orientation = LinearLayout.HORIZONTAL
        container.setPadding(Dimens.dp(6), Dimens.dp(6), Dimens.dp(6), Dimens.dp(6))
        container.gravity = Gravity.CENTER
        addView(container, LayoutParams(-1, -2))

        messageView.setText(R.string.RiskAccountPromptMessage)
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(14))
        container.addView(messageView, LinearLayout.LayoutParams(0, -2, 1f).apply {
            gravity = Gravity.CENTER_VERTICAL
        })

        reportButton.setText(R.string.RiskAccountReportAction)
        reportButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.dpFloat(14))
        reportButton.setPadding(Dimens.dp(8), Dimens.dp(4), Dimens.dp(8), Dimens.dp(4))
        clipToPadding = false
        reportButton.includeFontPadding = false
        container.addView(reportButton, LinearLayout.LayoutParams(-2, -2).apply {
            marginStart = dp(8)
            gravity = Gravity.CENTER_VERTICAL
        })
        applyTheme()
    }

    fun getMessage(): MessageObject? {
        return message
    }

    fun applyTheme() {
        // The container and backgroundView are both passed in, so the drawable is tied to the view
        // behind this row.
        container.background = Theme.createServiceDrawable(Dimens.dp(8), container, backgroundView, resourcesProvider)
        messageView.setTextColor(Theme.getColor(Theme.key_chat_serviceLink, resourcesProvider))
        reportButton.setTextColor(Theme.getColor(Theme.key_color_red, resourcesProvider))
        // A white pill behind the button, at alpha 125 (about 49%) on a dark theme and 51 (20%)
        // otherwise, with a 12dp corner radius.
        reportButton.background = createBackground(
            ColorUtils.setAlphaComponent(
                Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider),
                if (Theme.getCurrentTheme()?.isDark() == true) 125 else 51
            ),
            12
        )
    }

    fun bind(message: MessageObject, reportListener: Runnable) {
        // Throws IllegalStateException for a message that is not a service message, before any
        // state changes.
        check(ServiceMessages.isServiceMessage(message))
        this.message = message
        // Rebinding replaces the earlier listener, so only the latest Runnable runs.
        reportButton.setOnClickListener { runOnClick(reportListener, it) }
    }

    /**
     * x and y are in this view's coordinates. The button's left and top are relative to the
     * container, so the container's offset is added; that offset already includes this view's
     * padding. For example, container.left of 24 plus button.left of 300 gives a hit span of 324
     * to 324 + width, with both edges included. Before layout, every bound is 0.
     */
    fun isPointInReportArea(x: Float, y: Float): Boolean {
        val buttonLeft = container.left + reportButton.left
        val buttonTop = container.top + reportButton.top
        return x >= buttonLeft && x <= buttonLeft + reportButton.width &&
            y >= buttonTop && y <= buttonTop + reportButton.height
    }

    private fun runOnClick(runnable: Runnable, view: View) {
        runnable.run()
    }

    private fun createBackground(color: Int, radius: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = dp(radius).toFloat()
        }
    }

    private fun dp(value: Int): Int {
        return AndroidUtilities.dp(value.toFloat())
    }
}
