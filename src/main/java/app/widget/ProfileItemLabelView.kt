/*
 * Shows one profile label row in a skinnable constraint layout: a text label that starts as the
 * localized "Default", an optional one-pixel divider along the bottom, and an optional mask
 * overlay. Drawing is switched on only while the divider is shown, so onDraw and the redraw on
 * skin change run only in that state.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ProfileItemLabelBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.constraint.SkinCompatConstraintLayout

class ProfileItemLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ProfileItemLabelBinding =
        ProfileItemLabelBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.labelName.text = LocaleController.getString("Default", R.string.Default)
    }

    override fun applySkin() {
        super.applySkin()
        // When the view is set not to draw (no divider), invalidating would have nothing to
        // redraw, so the step is skipped.
        if (!willNotDraw()) {
            invalidate()
        }
    }

    private var showDivider = false
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showDivider) {
            // Reuses the shared temporary rect from AndroidUtilities, so no Rect is allocated on
            // each draw.
            val rect: Rect = AndroidUtilities.rectTmp2
            // The divider is the bottom pixel row and runs from the label's left edge to the full
            // width, so it stays under the text and not under the leading inset.
            rect.set(binding.labelName.left, height - 1, width, height)
            canvas.drawRect(rect, Theme.dividerPaint)
        }
    }

    fun setDivider(divider: Boolean) {
        // Runs before the equality check, so drawing is turned on or off even when showDivider
        // already matches.
        setWillNotDraw(!divider)
        if (divider != showDivider) {
            showDivider = divider
            invalidate()
        }
    }

    fun setMaskVisible(visible: Boolean) {
        if (visible) {
            binding.mask.visibility = VISIBLE
            val isDark = Theme.isCurrentThemeDark()
            // Dark themes tint the mask with the window background colour at half opacity; light
            // themes use the half_transparent colour resource at full opacity.
            binding.mask.setBackgroundColor(
                if (isDark) Theme.getColor(Theme.key_windowBackgroundWhite) else resources.getColor(
                    R.color.half_transparent
                )
            )
            binding.mask.alpha = if (isDark) 0.5f else 1.0f
        } else {
            binding.mask.visibility = GONE
        }
    }

    fun setText(text: String) {
        binding.labelName.text = text
    }
}
