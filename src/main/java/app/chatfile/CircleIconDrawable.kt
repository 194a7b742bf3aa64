/*
 * A Drawable that fills its bounds' inscribed circle with a theme color and draws the theme's
 * shared file-icon paths on top, enlarged 1.75 times about the center. The first path is painted
 * white and the second in the circle color, so the second reads as a cut-out in the icon. Colors
 * are read once at construction, while alpha and color filters apply to both paints and trigger a
 * redraw.
 */
package app.chatfile

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.lanmerex.common.AutoSizeEtx
import org.telegram.ui.ActionBar.Theme
import kotlin.math.min

class CircleIconDrawable : Drawable() {
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Path objects shared through Theme; indexes 0 and 1 are used, and changing them would change
     * every place that draws them.
     */
    private val iconPaths = Theme.chat_filePath
    private val iconScale: Float = 1.75f

    init {
        circlePaint.color = Theme.getColor(Theme.key_windowBackgroundWhiteBlueText4)
        iconPaint.color = Color.WHITE
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        val cx = bounds.width() / 2f
        val cy = bounds.height() / 2f

        // 绘制圆形背景
        canvas.drawCircle(bounds.left + cx, bounds.top + cy, min(cx, cy), circlePaint)

        // 绘制图标
        canvas.save()
        // Scaling about the center keeps the icon centered as it grows; the translate after it is
        // measured in scaled units, so on 48-wide bounds the x shift is 24 plus dpf2(-13), both
        // multiplied by 1.75 on screen.
        canvas.scale(iconScale, iconScale, bounds.left + cx, bounds.top + cy)
        val offsetX = cx + AutoSizeEtx.dpf2(-13f)
        val offsetY = cy + AutoSizeEtx.dpf2(-12f)
        canvas.translate(bounds.left + offsetX, bounds.top + offsetY)

        // 绘制路径
        canvas.drawPath(iconPaths[0], iconPaint)
        // Drawn with circlePaint so this path takes the background color and shows as a hole in
        // the white icon.
        canvas.drawPath(iconPaths[1], circlePaint)

        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.setAlpha(alpha)
        iconPaint.setAlpha(alpha)
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.setColorFilter(colorFilter)
        iconPaint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }
}
