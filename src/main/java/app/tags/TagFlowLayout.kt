/*
 * Lays out text labels in at most two rows, with one single-line, end-ellipsized TextView per
 * visible label. setLabels keeps the non-blank labels and requests layout. onMeasure then uses
 * fitLabelCount to decide how many labels fit and which row each takes, measures those children
 * and stores the row heights. onLayout places the children from those row indices and heights, so
 * it depends on a measure pass having run first.
 */
package app.tags

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.telegram.ui.ActionBar.Theme
import dimens.dp
import dimens.dpFloat
import kotlin.math.ceil
import kotlin.math.max

// 标签布局：最多两行，单个标签过宽时以省略号截断
class TagFlowLayout(context: Context) : ViewGroup(context) {
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12.dpFloat
        typeface = Typeface.DEFAULT
    }
    private var labels: List<String> = emptyList()
    /**
     * Row index, 0 or 1, for each visible label by position; only the first visibleCount entries
     * are meaningful.
     */
    private var rowBreaks = IntArray(0)
    private var visibleCount = 0
    private var topRowHeight = 0
    private var bottomRowHeight = 0

    // 按需补足子 TextView 数量
    private fun ensureChildCount(count: Int) {
        // Children are only added, never removed, so spares left from longer label lists stay and
        // onMeasure hides them.
        while (childCount < count) {
            val child = TextView(context).apply {
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = true
                minWidth = 0
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 12.dpFloat)
                setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText))
            }
            addView(child, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    // 扩容行号缓存，新容量至少为原来的两倍
    private fun ensureRowCapacity(capacity: Int) {
        if (rowBreaks.size >= capacity) return
        // Grows to at least 4 and at least double the old size, e.g. size 4 asked for 5 becomes 8.
        rowBreaks = rowBreaks.copyOf(max(capacity, max(4, rowBreaks.size * 2)))
    }

    // 计算两行内能放下的标签数并记录每个标签所在行；超宽标签仍占一个位置，由省略号截断
    private fun fitLabelCount(maxWidth: Int): Int {
        if (maxWidth <= 0 || labels.isEmpty()) return 0
        val gap = 4.dp
        var row = 0
        var rowWidth = 0
        var count = 0
        for (label in labels) {
            val width = ceil(paint.measureText(label)).toInt()
            // A label wider than the whole row ends the scan. It goes on the current row if that
            // row is empty, otherwise on the next row, or it is dropped if the last row is already
            // in use.
            if (width > maxWidth) {
                if (rowWidth > 0) {
                    if (row == MAX_ROWS - 1) break
                    row++
                }
                ensureRowCapacity(count + 1)
                rowBreaks[count] = row
                count++
                break
            }
            val extraGap = if (rowWidth == 0) 0 else gap
            // E.g. maxWidth 100, gap 4, widths 60, 30, 50: 60 starts row 0, 60+4+30 = 94 fits,
            // 94+4+50 overflows so 50 opens row 1; a later label overflowing row 1 stops the
            // count.
            if (rowWidth + extraGap + width > maxWidth) {
                if (row == MAX_ROWS - 1) break
                row++
                rowWidth = 0
            }
            ensureRowCapacity(count + 1)
            rowBreaks[count] = row
            rowWidth += width + if (rowWidth == 0) 0 else gap
            count++
        }
        return count
    }

    // 主题切换后同步标签文本颜色
    fun refreshTextColor() {
        val color = Theme.getColor(Theme.key_windowBackgroundWhiteBlueText)
        // Hidden children are recolored too, so they show the current theme color when reused.
        for (index in 0 until childCount) {
            (getChildAt(index) as TextView).setTextColor(color)
        }
    }

    /**
     * Returns whether any non-blank label remains, so callers can hide the view when nothing is
     * left.
     */
    fun setLabels(value: List<String>): Boolean {
        labels = value.filterNot { it.isBlank() }
        requestLayout()
        return labels.isNotEmpty()
    }

    // 按行放置可见标签，同一行内底部对齐，支持从右到左布局
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        var rowOneX = if (rtl) width - paddingEnd else paddingStart
        var rowTwoX = rowOneX
        val gap = 4.dp
        // Row 1 starts 2dp below row 0, matching the spacing onMeasure adds to the height.
        val rowTwoTop = paddingTop + topRowHeight + 2.dp
        for (index in 0 until visibleCount) {
            val child = getChildAt(index)
            val row = rowBreaks[index]
            val baseTop = if (row == 0) paddingTop else rowTwoTop
            val height = if (row == 0) topRowHeight else bottomRowHeight
            // Subtracting the child's height from its row height bottom-aligns shorter labels with
            // the tallest one in the row.
            val top = baseTop + height - child.measuredHeight
            if (row == 0) {
                if (rtl) {
                    child.layout(rowOneX - child.measuredWidth, top, rowOneX, top + child.measuredHeight)
                    rowOneX -= child.measuredWidth + gap
                } else {
                    child.layout(rowOneX, top, rowOneX + child.measuredWidth, top + child.measuredHeight)
                    rowOneX += child.measuredWidth + gap
                }
            } else {
                if (rtl) {
                    child.layout(rowTwoX - child.measuredWidth, top, rowTwoX, top + child.measuredHeight)
                    rowTwoX -= child.measuredWidth + gap
                } else {
                    child.layout(rowTwoX, top, rowTwoX + child.measuredWidth, top + child.measuredHeight)
                    rowTwoX += child.measuredWidth + gap
                }
            }
        }
    }

    // 测量可见标签，宽度取两行中较宽的一行，高度为两行之和加行间距
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val mode = View.MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit every label fits on row 0; Int.MAX_VALUE shr 2 still fits within a
        // MeasureSpec's size bits for the AT_MOST spec below.
        val available = if (mode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE shr 2 else (parentWidth - paddingStart - paddingEnd).coerceAtLeast(0)
        visibleCount = fitLabelCount(available)
        ensureChildCount(visibleCount)
        // AT_MOST caps an over-wide label at the row width so its TextView ellipsizes.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST)
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var rowOneWidth = 0
        var rowTwoWidth = 0
        var rowOneHeight = 0
        var rowTwoHeight = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index) as TextView
            if (index >= visibleCount) {
                child.visibility = View.GONE
                continue
            }
            child.visibility = View.VISIBLE
            val label = labels[index]
            // Text is set only when it differs, avoiding redundant text updates on each measure
            // pass.
            if (!TextUtils.equals(child.text, label)) {
                child.text = label
            }
            child.measure(childWidthSpec, unspecified)
            if (rowBreaks[index] == 0) {
                rowOneWidth += child.measuredWidth + if (rowOneWidth == 0) 0 else 4.dp
                rowOneHeight = max(rowOneHeight, child.measuredHeight)
            } else {
                rowTwoWidth += child.measuredWidth + if (rowTwoWidth == 0) 0 else 4.dp
                rowTwoHeight = max(rowTwoHeight, child.measuredHeight)
            }
        }
        // Kept for onLayout, which needs them to bottom-align labels and to place row 1.
        topRowHeight = rowOneHeight
        bottomRowHeight = rowTwoHeight
        val measuredWidth = max(rowOneWidth, rowTwoWidth) + paddingStart + paddingEnd
        // The 2dp row spacing is added only when both rows hold labels.
        val measuredHeight = paddingTop + paddingBottom +
            rowOneHeight + rowTwoHeight + if (rowOneHeight > 0 && rowTwoHeight > 0) 2.dp else 0
        setMeasuredDimension(
            View.resolveSize(measuredWidth, widthMeasureSpec),
            View.resolveSize(measuredHeight, heightMeasureSpec)
        )
    }

    private companion object {
        private const val MAX_ROWS = 2
    }
}
