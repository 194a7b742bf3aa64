/*
 * Paints a backdrop for a tools screen. In a light theme it draws a vertical gradient of the
 * featuredStickers_addButton color that fades to transparent toward the top, and in a dark theme
 * it fills the view with one solid color. onMeasure builds the shader, and rebuilds it when the
 * height changes. applySkin refreshes the cached theme flag, and onContentScroll shifts the
 * gradient upward as content scrolls. onDraw picks its branch from the isDarkTheme value that
 * applySkin last stored.
 */
package org.telegram.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import colorutil.ColorUtils2
import widget.BaseView
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme

class UsefulToolsBgView : BaseView {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var colorId = R.color.featuredStickers_addButton
    /**
     * Null until createGradient first runs. In a light theme, onDraw draws nothing while it is
     * null.
     */
    private var createGradientSize: Int? = null
    private var contentPosition = 0
    /**
     * Read once at construction and afterwards updated only by applySkin.
     */
    private var isDarkTheme = Theme.isCurrentThemeDark()

    constructor(context: Context) : super(context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundGray))
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundGray))
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundGray))
        setWillNotDraw(false)
    }

    private fun createGradient(size: Int) {
        // The gradient runs from y=measuredHeight at the bottom, with the color at alpha 51, up to
        // y=0, fully transparent. CLAMP holds the end colors beyond that range.
        val selectColor = ContextCompat.getColor(context, colorId)
        val colors = intArrayOf(
            ColorUtils2.withAlpha(selectColor, 51), ColorUtils2.withAlpha(
                selectColor, 0
            )
        )
        val gradient =
            LinearGradient(0f, measuredHeight.toFloat(), 0f, 0f, colors, null, Shader.TileMode.CLAMP)
        // The recorded size lets onMeasure skip rebuilding when the height is unchanged.
        createGradientSize = size
        paint.setShader(gradient)
    }

    override fun applySkin() {
        super.applySkin()
        isDarkTheme = Theme.isCurrentThemeDark()
        if (!isDarkTheme) {
            // Before the first layout, width and height are zero, so the rebuild is left to
            // onMeasure.
            if (width > 0 && height > 0) {
                createGradient(measuredHeight)
                invalidate()
            }
        } else {
            paint.setShader(null)
            setBackgroundColor(Color.parseColor("#191818"))
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundGray))
    }

    /**
     * Keeps the scroll offset for onDraw and requests a redraw.
     */
    fun onContentScroll(contentPosition: Int) {
        this.contentPosition = contentPosition
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The shader is cleared on every dark draw, so the fill is the plain color.
        if (isDarkTheme) {
            paint.setShader(null)
            paint.setColor(Color.parseColor("#191818"))
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            return
        }
        if (createGradientSize != null) {
            canvas.save()
            // The offset is clamped to 0..width. With width 360, contentPosition 500 shifts the
            // rect up by 360 and -20 shifts it by 0. The rect moves up, leaving the plain
            // background showing beneath it.
            canvas.translate(0f, -(maxOf(0, minOf(width, contentPosition))).toFloat())
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Builds the gradient only in a light theme, either when none exists yet or when the
        // height has changed (for example, 800 to 900).
        if ((createGradientSize == null || createGradientSize != measuredHeight) && !isDarkTheme) {
            createGradient(measuredHeight)
        }
    }
}
