/*
 * Decoration that computes indicatorBounds for the selected tab during layout and draws them as a
 * plain or rounded rectangle with the shared paint. Start-aligned and end-aligned styles place the
 * indicator beside the tab, and the default places it along the tab's bottom edge. onLayout fills
 * the bounds only while they are empty, so later moves come from updatePosition, which builds a
 * target rect from the selected child and the style and hands it to applyRect. Style fields equal
 * to -1 mean "not specified".
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Paint
import com.cyvazo.tablib.view.flow.base.BaseTabFlowLayout
import decoration.BaseDecoration
import android.graphics.RectF

class TabClickAction : BaseDecoration() {
    companion object {
        /**
         * Sentinel values marking a style dimension or corner radius as unset.
         */
        const val DEFAULT_WIDTH = -1
        const val DEFAULT_HEIGHT = -1
        const val DEFAULT_CORNER_RADIUS = -1
    }

    override fun onLayout(parentView: BaseTabFlowLayout) {
        super.onLayout(parentView)
        paint.strokeCap = Paint.Cap.ROUND

        // With no child at selectedIndex, no bounds are computed, but the redraw below is still
        // requested.
        val childAt = parentView.getChildAt(selectedIndex)
        //调整indicator 的大小位置
        //如果指定了 style 中的属性，那么久用 style，否则用默认的
        if (childAt != null && indicatorBounds.isEmpty) {
            var left: Float
            var top: Float
            var right: Float
            var bottom: Float
            if (isStartAligned()) {
                left = (childAt.left + style.leftPadding).toFloat()
                top = (childAt.top + style.verticalOffset).toFloat()
                right = left + style.width
                bottom = (top + childAt.bottom - style.bottomMargin)

                if (style.height != DEFAULT_HEIGHT) {
                    //高度垂直居中
                    top += ((childAt.measuredHeight - style.height) / 2).toFloat()
                    bottom = top + style.height
                }

            } else if (isEndAligned()) {
                // Measured inward from the child's right edge, with the width extending toward the
                // start.
                left = (childAt.right - style.rightPadding).toFloat()
                top = (childAt.top - style.verticalOffset).toFloat()
                right = left - style.width
                bottom = top + style.height
                if (style.height != DEFAULT_HEIGHT) {
                    top += ((childAt.measuredHeight - style.height) / 2).toFloat()
                    bottom = top + style.height
                }
            } else {
                //在下方
                left = (childAt.left + style.leftPadding).toFloat()
                // Example: child bottom 100, offset 0, height 4, bottomMargin 6 give top 90 and
                // bottom 94.
                top = (childAt.bottom + style.verticalOffset - style.height - style.bottomMargin).toFloat()
                right = (childAt.right - style.rightPadding).toFloat()
                bottom = top + style.height
                //因为在下方，高度是确定的，所以宽度只要不是默认的，那就是水平居中
                if (style.width != DEFAULT_WIDTH) {
                    // Example: measuredWidth 120 and style width 40 shift left by 40, and right
                    // becomes left + 40.
                    left += ((childAt.measuredWidth - style.width) / 2).toFloat()
                    right = left + style.width
                }
            }
            //设置范围
            indicatorBounds.set(left, top, right ,bottom)

        }
        //更新canvas
        parentView.postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        //画矩形圆角
        if (style.cornerRadius != DEFAULT_CORNER_RADIUS) {
            canvas.drawRoundRect(
                indicatorBounds,
                style.cornerRadius.toFloat(),
                style.cornerRadius.toFloat(),
                paint
            )
        } else {
            canvas.drawRect(indicatorBounds, paint)
        }
    }

    /**
     * In vertical mode only top and bottom are copied; the horizontal extent is rebuilt from
     * style.width, starting at value.left for start alignment or at value.right otherwise.
     * Horizontal mode uses the base behavior.
     */
    override fun applyRect(value: RectF) {
        if (isVertical()) {
            indicatorBounds.top = value.top
            indicatorBounds.bottom = value.bottom

            if (isStartAligned()) {
                indicatorBounds.left = value.left
                indicatorBounds.right = value.left + style.width
            } else {
                indicatorBounds.left = value.right
                indicatorBounds.right =  indicatorBounds.left - style.width
            }
        } else {
            super.applyRect(value)
        }
    }

    fun getCurrentIndex() = selectedIndex
    /**
     * 更新固定位置
     */
    fun updatePosition() {
        // Returns with the bounds unchanged if there is no parent, no child at the current index,
        // or no style.
        val parent = parentView ?: return
        val index = getCurrentIndex()
        val view = parent.getChildAt(index) ?: return
        if (style == null) return
        val indicatorRect = RectF()
        if (isVertical()) {
            indicatorRatio = style.height * 1f / view.measuredHeight
            indicatorRect.top = indicatorBounds.top
            indicatorRect.bottom = indicatorBounds.bottom
            // Centers the style height in the child: top 200, measuredHeight 60, height 20 give
            // 220 to 240.
            indicatorRect.top = (view.top + (view.measuredHeight - style.height)/2).toFloat()
            indicatorRect.bottom = indicatorRect.top + style.height
        } else {
            indicatorRatio = style.width * 1f / view.measuredWidth
            val measureWidth = view.width
            if (style.width != DEFAULT_WIDTH) {
                indicatorRect.left = indicatorBounds.left
                indicatorRect.right = indicatorBounds.right

                if (style.alignment == 0) {
                    // Example: left 0, width 100, style width 40 give ratio 0.4, so the rect spans
                    // 30 to 70.
                    indicatorRect.left = view.left + (1 - indicatorRatio) * measureWidth / 2
                    indicatorRect.right = indicatorRect.left + measureWidth * indicatorRatio
                } else {
                    //默认水平居中
                    indicatorRect.left = (view.left + (measureWidth - style.width) / 2).toFloat()
                    indicatorRect.right = (indicatorRect.left + style.width).toFloat()
                }
            }  else {
                //说明在里面添加了 drawable 的属性
                if (style.fitTextWidth && style.alignment == 0
                    && (startDrawable != null || endDrawable != null)) {
                    parent.getTabTextView(index)?.let {
                        // TODO: 还要减去drawable intrinsic
                        val measureWidth =
                            it.paint.measureText(it.text.toString()).toInt().toFloat()
                        // Centers the measured text width in the tab: left 0, width 100, text 60
                        // give 20 to 80.
                        indicatorRect.left = view.left + ((1 - 1f*measureWidth / view.width) *  view.width / 2f)
                        indicatorRect.right = indicatorRect.left + measureWidth
                    }
                }
            }
        }
        //更新样式
        applyRect(
            indicatorRect
        )
    }

    /**
     * 是否填充空间
     */
    fun setFillSpace(fillSpace: Boolean) {
        // Only stores the inherited flag; no relayout or redraw is requested here.
        this.fillSpace = fillSpace
    }

    /**
     * 是否包裹文本
     */
    fun setWrapText(wrapText: Boolean) {
        // Only stores the inherited flag; it takes effect wherever the base class reads it.
        this.wrapText = wrapText
    }

}
