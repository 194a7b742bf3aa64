/*
 * A list row that inflates an icon, title and switch layout into itself, fills them in bind and
 * can draw a one-pixel divider under the row. bind turns drawing on only for rows that want a
 * divider. applySkin redraws those rows so the divider uses the current paint.
 */
package com.lanmerex.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.databinding.ViewItemCheckIconBinding
import org.telegram.ui.ActionBar.Theme

import widget.TintableImageView

import skin.support.constraint.SkinCompatConstraintLayout

@SuppressLint("ViewConstructor")
class CheckItemView(context: Context) : SkinCompatConstraintLayout(context) {

    private val binding: ViewItemCheckIconBinding

    private var showDivider = false

    init{
        // Inflating with this view as the parent attaches the layout's views directly under this
        // layout.
        binding = ViewItemCheckIconBinding.inflate(LayoutInflater.from(context),this)
    }

    fun bind(@DrawableRes iconRes: Int, title: String, isChecked: Boolean, needDivider: Boolean) {
        binding.checkIcon.setImageResource(iconRes)
        binding.checkTitle.text = title
        setCheck(isChecked)

        // Rows without a divider keep willNotDraw set, so the framework skips onDraw for them.
        setWillNotDraw(!needDivider)

        // Invalidating only when the flag changes avoids an extra redraw when a row is rebound
        // with the same value.
        if (needDivider != showDivider) {
            showDivider = needDivider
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
            val rectTmp2: Rect = AndroidUtilities.rectTmp2
            // The divider runs from the title's left edge to the row's right edge and covers the
            // last pixel row; for a height of 48 the rect spans y 47 to 48.
            rectTmp2.set(binding.checkTitle.left, height - 1, width, height)
            canvas.drawRect(rectTmp2, Theme.dividerPaint)
        }
    }

    fun setCheck(isCheck: Boolean) {
        binding.checkSwitch.setChecked(isCheck)
    }

    fun setIconColor(@ColorInt color: Int) {
        val img = binding.checkIcon
        // The colour is applied only when the icon view is a TintableImageView; otherwise the call
        // does nothing.
        if(img is TintableImageView){
            img.setTinySource(color)
        }
    }
}
