/*
 * Draws a badge: a filled rectangle or rounded rectangle covering the bounds, with one short piece
 * of text centred on top. Text is cut to its leading emoji or first code point and laid out in
 * setText, so draw only positions it. The fill starts in gradient mode from startColor to
 * endColor, top to bottom; setSolidColor switches to a single color, and no shown method switches
 * back. The alpha from setAlpha replaces the alpha of the fill colors at draw time, while the text
 * keeps its white paint.
 */
package app.ui.textbadge

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.core.graphics.ColorUtils

import com.lanmerex.common.AutoSizeEtx

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.Emoji

import kotlin.math.round

class TextBadgeDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var gradient: LinearGradient? = null
    private var gradientEnabled = true

    private var textLayout: StaticLayout? = null
    /**
     * Any value of zero or below draws square corners; the default of -1 does so until
     * setCornerRadius is called.
     */
    private var cornerRadius = -1
    private var alpha: Int = 255
    /**
     * Both colors start at 0, and draw sets their alpha to 255, so an untouched badge fills with
     * opaque black.
     */
    private var startColor = 0
    private var endColor = 0

    init {
        textPaint.color = Color.WHITE
        textPaint.typeface = AndroidUtilities.getTypeface("fonts/rmedium.ttf")
        textPaint.textSize = AutoSizeEtx.dpf2(18.0F)
    }

    // Returns the leading emoji, or the first code point when the text does not start with an emoji.
    private fun extractLeadingEmoji(text: String): String {

        val emojis = Emoji.parseEmojis(text)

        return if (emojis != null && emojis.isNotEmpty() && emojis[0].start == 0) {
            text.substring(0, emojis[0].end)
        } else {
            // Keeps at most one code point, so "Alice" gives "A", a surrogate pair stays whole,
            // and "" gives "" because the count is min(0, 1) = 0.
            text.substring(0, text.offsetByCodePoints(0, minOf(text.codePointCount(0, text.length), 1)))
        }

    }

    fun setSolidColor(color: Int) {

        // Gradient mode is turned off for good here; later draws use the paint color with no
        // shader.
        gradientEnabled = false

        startColor = color
        endColor = color

        invalidateSelf()
    }

    fun setCornerRadius(radius: Int) {
        this.cornerRadius = radius
        invalidateSelf()
    }

    fun setText(text: String?) {

        if (text == null) {
            // Invalidates only when a layout was actually cleared, so repeated null calls cause no
            // redraw.
            if (textLayout != null) {
                textLayout = null
                invalidateSelf()
            }
            return
        }

        val adjustText = extractLeadingEmoji(text)

        // Any exception while building the layout is swallowed, leaving the previous textLayout in
        // place and skipping the redraw.
        runCatching {

            textLayout = StaticLayout(
                adjustText, textPaint,
                round(textPaint.measureText(adjustText)).toInt(),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
            )
            invalidateSelf()

        }

    }


    /**
     * Key the cached gradient: it is rebuilt only when the height or the alpha-adjusted colors
     * change, and width is left out because the gradient runs vertically.
     */
    private var cachedHeight = 0
    private var cachedEndColor = 0
    private var cachedStartColor = 0

    override fun draw(canvas: Canvas) {

        val rect = bounds
        val width = rect.width()
        val height = rect.height()

        if (gradientEnabled) {

            // Alpha replaces each color's own alpha rather than multiplying it, so a change from
            // setAlpha changes these values and forces a new gradient.
            val startColor = ColorUtils.setAlphaComponent(this.startColor, alpha)
            val endColor = ColorUtils.setAlphaComponent(this.endColor, alpha)

            if ((gradient == null) ||
                (cachedHeight != rect.height() ||
                        cachedStartColor != startColor ||
                        cachedEndColor != endColor)
            ) {
                cachedHeight = rect.height()
                cachedStartColor = startColor
                cachedEndColor = endColor
                gradient = LinearGradient(
                    0f, 0f, 0f, cachedHeight.toFloat(),
                    startColor, endColor, Shader.TileMode.CLAMP
                )
            }

            paint.shader = gradient

        } else {
            paint.shader = null
            paint.color = ColorUtils.setAlphaComponent(startColor, alpha)
        }

        canvas.save()

        // The shader and shapes use coordinates from 0 to width and height, so shifting to the
        // bounds' corner first keeps the gradient aligned with the badge.
        canvas.translate(rect.left.toFloat(), rect.top.toFloat())

        if (this.cornerRadius > 0) {
            // The shared temporary rect is set just before use, so values left in it by other code
            // don't matter.
            val tmp = AndroidUtilities.rectTmp
            tmp.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(tmp, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        } else {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }

        textLayout?.also {
            // Centres the text: with 40 by 40 bounds and a 22 by 25 layout, tx = 9 and ty = 7.5; a
            // layout larger than the bounds gives negative offsets and spills out evenly.
            val tx = (width - it.width) / 2f

            val ty = (height - it.height) / 2f

            canvas.translate(tx, ty)
            it.draw(canvas)
        }

        // Undoes both translations so the canvas returns to its caller unchanged.
        canvas.restore()

    }


    override fun setAlpha(alpha: Int) {
        // Stored only here; draw applies it to the fill colors, and the text paint is left
        // untouched.
        this.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

}
