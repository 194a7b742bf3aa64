/*
 * Replaces its text range with a small filled dot in the current text color, reserving a fixed 3dp
 * of width.
 */
package com.lanmerex.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import org.telegram.messenger.AndroidUtilities

class DotSpan : ReplacementSpan() {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return AndroidUtilities.dp(3f)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        if (dotPaint.color != paint.color) {
            dotPaint.color = paint.color
        }
        // A radius of half of 3dp makes the dot's diameter equal to the width that getSize
        // reserves.
        val height = AndroidUtilities.dpf2(3f) / 2
        val fontMetrics = paint.fontMetrics
        // The center y is the midpoint of y+top and y+bottom, so with a top of -20 and a bottom of
        // 5 the dot sits at y-7.5.
        canvas.drawCircle(x + height, y - (fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.bottom, height, dotPaint)
    }
}
