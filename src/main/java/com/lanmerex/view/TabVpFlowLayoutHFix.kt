/*
 * A TabFlowLayout that measures its children itself and keeps the horizontal scroll within the
 * content after each layout. With a set columnCount, each visible child gets an equal share of the
 * width; otherwise the widths of the visible children are summed. onLayout then finds the
 * content's right edge and pulls scrollX back into range.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import app.widget.TabFlowLayout
import intmath.IntDefaults

class TabVpFlowLayoutHFix(
    context: Context, attributeSet: AttributeSet?
) : TabFlowLayout(context, attributeSet) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        var length = paddingLeft + paddingRight
        // Scans from the end, so the right edge of the last visible child plus the right padding
        // gives the content length.
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                length = child.right + paddingRight
                break
            }
        }

        var hOffset = length - width
        hOffset = IntDefaults.coerceAtLeast(hOffset, 0)
        // For example, a 500px content in a 300px view allows scrolling up to 200. A scrollX of
        // 250 is clamped to 200, and lastScrollX is updated to match.
        val hScroll: Int = IntDefaults.coerceIn(scrollX, 0, hOffset)
        if (hScroll != scrollX) {
            scrollTo(hScroll, 0)
            lastScrollX = hScroll
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val count = childCount
        var calculatedWidth = widthSize

        if (MeasureSpec.EXACTLY == widthMode) {
            // An exact width spec is replaced by the screen width as the base for column shares.
            calculatedWidth = resources.displayMetrics.widthPixels
        }

        var totalWidth = 0
        var totalHeight = 0
        for (i in 0 until count) {
            val child = getChildAt(i)

            if (child.visibility != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                val lp: MarginLayoutParams = child.layoutParams as MarginLayoutParams

                if (columnCount != -1) {
                    // For example, a 1080px base with columnCount 4 gives each child a width of
                    // 270.
                    lp.width = (calculatedWidth * 1.0f / columnCount).toInt()
                    child.layoutParams = lp
                    totalWidth = calculatedWidth
                } else {
                    totalWidth += child.measuredWidth + lp.leftMargin + lp.rightMargin
                }

                totalHeight = Math.max(
                    totalHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin
                )
            }
        }


        // An exact height spec is kept; otherwise the height is the tallest child plus margins and
        // vertical padding.
        heightSize = if (MeasureSpec.EXACTLY == heightMode) heightSize
        else totalHeight + paddingTop + paddingBottom

        if (columnCount == -1) {
            totalWidth = if (MeasureSpec.EXACTLY == widthMode) widthSize
            else totalWidth + paddingLeft + paddingRight;
        }

        // The width never exceeds the spec size, and the cached value is kept for TabFlowLayout to
        // use.
        measuredWidthCache = Math.min(totalWidth, widthSize)
        setMeasuredDimension(measuredWidthCache, heightSize)
    }
}
