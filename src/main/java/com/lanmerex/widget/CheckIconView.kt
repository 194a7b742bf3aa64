/*
 * Builds a row with an icon, a title and a switch, inflated into this layout, plus an optional
 * one-pixel divider along the bottom. setItem fills the views and turns drawing on only when a
 * divider is wanted, so onDraw paints it. applySkin repaints the divider after a theme change.
 */
package com.lanmerex.widget

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import widget.TintableImageView
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.databinding.ViewItemCheckIconBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.constraint.SkinCompatConstraintLayout

class CheckIconView @JvmOverloads constructor(
    context: Context
) : SkinCompatConstraintLayout(context) {

    private val binding: ViewItemCheckIconBinding

    /**
     * Remembered so setItem calls invalidate only when the divider setting actually changes.
     */
    private var showDivider = false

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as parent attaches the inflated views directly to this layout.
        binding = ViewItemCheckIconBinding.inflate(inflater, this)
    }

    fun setItem(iconRes: Int, title: String?, check: Boolean, withDivider: Boolean) {
        binding.checkIcon.setImageResource(iconRes)
        binding.checkTitle.text = title
        setCheck(check)
        // With willNotDraw set, onDraw is skipped, so rows without a divider do no custom drawing.
        setWillNotDraw(!withDivider)
        if (withDivider != showDivider) {
            showDivider = withDivider
            invalidate()
        }
    }

    override fun applySkin() {
        super.applySkin()
        if (!willNotDraw()) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showDivider) {
            val r = AndroidUtilities.rectTmp2
            // Spans from the title's left edge to the row's right edge on the last pixel row. For
            // a height of 56 px, it covers y 55 to 56.
            r.set(binding.checkTitle.left, height - 1, width, height)
            canvas.drawRect(r, Theme.dividerPaint)
        }
    }

    fun setCheck(check: Boolean) {
        binding.checkSwitch.setChecked(check)
    }

    /**
     * Has no effect unless checkIcon is a TintableImageView.
     */
    fun setIconColor(color: Int) {
        binding.checkIcon.apply {
            if (this is TintableImageView) {
                setTinySource(color)
            }
        }
    }
}
