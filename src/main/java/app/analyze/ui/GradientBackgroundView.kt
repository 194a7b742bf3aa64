/*
 * Paints theme-dependent gradients across the whole view behind its children. In the light theme a
 * linear top layer is drawn, while in both themes a bottom layer combines a vertical linear base
 * with two radial glows. Both shaders depend on the measured size, so they are rebuilt in onLayout
 * when the height changes and in applySkin after a theme change. The stored heights double as
 * "built" flags, and onDraw skips a layer whose height is still null.
 */
package app.analyze.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import app.ui.feed.Dimens
import colorutil.ColorUtils2
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme
import skin.support.widget.SkinCompatFrameLayout

abstract class GradientBackgroundView(context: Context?) : SkinCompatFrameLayout(context) {

    private val topPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Null until the shader is first built; otherwise the height it was built for.
     */
    private var topGradientHeight: Int? = null

    private var bottomGradientHeight: Int? = null

    private var isDark = false

    init {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackgroundGray))
        // A ViewGroup skips onDraw unless this is turned off.
        setWillNotDraw(false)
        isDark = Theme.isCurrentThemeDark()
    }

    private fun updateTopGradient(height: Int) {
        val color = ContextCompat.getColor(context, R.color.featuredStickers_addButton)
        val colors = intArrayOf(
            ColorUtils2.withAlpha(color, 51),
            ColorUtils2.withAlpha(color, 0)
        )
        // Runs from the bottom edge at alpha 51 (about 20%) up to fully transparent at the top;
        // the height argument is only stored, and the gradient uses measuredHeight.
        val shader = LinearGradient(
            0f,
            measuredHeight.toFloat(),
            0f,
            0f,
            colors,
            null,
            Shader.TileMode.CLAMP
        )
        topGradientHeight = height
        topPaint.shader = shader
    }

    private fun updateBottomGradient(height: Int) {
        val width = measuredWidth.toFloat()
        val bottomHeight = measuredHeight.toFloat()
        val dividerColor = Theme.getColor(Theme.key_windowBackgroundWhiteValueText)
        val baseColors = intArrayOf(
            ColorUtils2.withAlpha(dividerColor, 10),
            ColorUtils2.withAlpha(dividerColor, 61)
        )
        // Top to bottom, alpha rises from 10 to 61.
        val baseShader = LinearGradient(
            0f,
            0f,
            0f,
            bottomHeight,
            baseColors,
            null,
            Shader.TileMode.CLAMP
        )
        val blueCenterX = Dimens.dpFloat(75)
        val blueCenterY = Dimens.dpFloat(110)
        val blueRadius = Dimens.dpFloat(347)
        val blueBase = Color.parseColor(if (isDark) "#39C4FF" else "#CDF0FF")
        val blueColors = intArrayOf(
            ColorUtils2.withAlpha(blueBase, (255f * if (isDark) 0.2f else 0.6f).toInt()),
            ColorUtils2.withAlpha(
                Color.parseColor(if (isDark) "#39C4FF" else "#CDF0FF"),
                0
            )
        )
        val blueShader = RadialGradient(
            blueCenterX,
            blueCenterY,
            blueRadius,
            blueColors,
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // Anchored to the right edge, so this glow depends on measuredWidth.
        val pinkCenterX = width - Dimens.dpFloat(6)
        val pinkCenterY = Dimens.dpFloat(42)
        val pinkRadius = Dimens.dpFloat(347)
        val pinkColors = intArrayOf(
            ColorUtils2.withAlpha(
                Color.parseColor(if (isDark) "#FCA2FF" else "#FED4FF"),
                (255f * if (isDark) 0.2f else 0.6f).toInt()
            ),
            ColorUtils2.withAlpha(
                Color.parseColor(if (isDark) "#FCA2FF" else "#FED4FF"),
                0
            )
        )
        val pinkShader = RadialGradient(
            pinkCenterX,
            pinkCenterY,
            pinkRadius,
            pinkColors,
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // SRC_OVER stacks the layers, so the pink glow is drawn over the blue one, which is drawn
        // over the base.
        var shader = ComposeShader(baseShader, blueShader, PorterDuff.Mode.SRC_OVER)
        shader = ComposeShader(shader, pinkShader, PorterDuff.Mode.SRC_OVER)
        bottomPaint.shader = shader
        bottomGradientHeight = height
    }

    override fun applySkin() {
        super.applySkin()
        isDark = Theme.isCurrentThemeDark()
        if (isDark) {
            setBackgroundColor(Color.parseColor("#191818"))
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundGray))
        }
        // Shaders are rebuilt only after layout, since they use the measured size; before that,
        // onLayout builds them.
        if (width > 0 && height > 0) {
            if (!isDark) {
                updateTopGradient(measuredHeight)
            } else {
                // topGradientHeight is kept, and onDraw checks isDark before using the top paint.
                topPaint.shader = null
            }
            updateBottomGradient(measuredHeight)
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (!isDark && topGradientHeight != null) {
            // Both layers cover the full view, and the bottom layer is painted over the top one.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), topPaint)
        }
        if (bottomGradientHeight != null) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bottomPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!isDark) {
            val currentHeight = measuredHeight
            // Only a change in height triggers a rebuild.
            if (topGradientHeight == null || topGradientHeight != currentHeight) {
                updateTopGradient(currentHeight)
            }
        }
        val currentHeight = measuredHeight
        if (bottomGradientHeight == null || bottomGradientHeight != currentHeight) {
            updateBottomGradient(currentHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
