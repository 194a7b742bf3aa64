package com.lanmerex.guide.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.pager.sync.IndicatorPageListener
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.R

/**
 * A row of dots, one per page of a pager, the current page's dot in the accent colour; the pager's
 * page changes move the current dot one step at a time.
 */
class PageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var count = 0
        private set
    var selected = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = AndroidUtilities.dp(3f).toFloat()
    private val gap = AndroidUtilities.dp(8f).toFloat()

    fun setViewPager(pager: ViewPager) {
        count = pager.adapter?.count ?: 0
        // The listener counts from the first page, so the indicator starts there too.
        selected = 0
        pager.addOnPageChangeListener(IndicatorPageListener(this))
        requestLayout()
        invalidate()
    }

    fun moveToNext() {
        if (selected < count - 1) {
            selected++
            invalidate()
        }
    }

    fun moveToPrevious() {
        if (selected > 0) {
            selected--
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = if (count > 0) count * 2 * radius + (count - 1) * gap else 0f
        val width = dots.toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val total = if (count > 0) count * 2 * radius + (count - 1) * gap else 0f
        var cx = (width - total) / 2 + radius
        val cy = height / 2f
        for (i in 0 until count) {
            paint.color = ContextCompat.getColor(
                context,
                if (i == selected) R.color.windowBackgroundWhiteBlueHeader else R.color.windowBackgroundWhiteGrayText3
            )
            canvas.drawCircle(cx, cy, radius, paint)
            cx += 2 * radius + gap
        }
    }
}
