/*
 * Draws a rounded pill behind every child of the parent tab layout and tints each child's first
 * TextView, blending between the unselected and selected colors of a TabPillStyle. Nothing is
 * drawn until setColors supplies a palette. With a selectedIndex inside the child range, drawItems
 * gives that child the full selected colors and all others the unselected ones. Otherwise
 * drawGradient splits the selection between the two children whose centers bracket the indicator
 * center. Both paths share computeItemRect, which writes into the single itemRect, so each
 * returned rect is overwritten by the next call.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import decoration.BaseDecoration

class SelectionIndicator : BaseDecoration() {

    private var colors: TabPillStyle? = null
    /**
     * Reused scratch rect; callers must finish with the result of one computeItemRect call before
     * making the next.
     */
    private val itemRect = RectF()

    fun setColors(style: TabPillStyle?) {
        colors = style
        // Requests a redraw so the new palette, or its removal, shows on the next frame.
        parentView?.postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val palette = colors ?: return
        drawItems(canvas, palette)
    }

    private fun drawItems(canvas: Canvas, palette: TabPillStyle) {
        val parent = parentView ?: return
        val count = parent.childCount
        if (count <= 0) return
        val explicitSelected = selectedIndex
        // Any index outside 0 until count, negative included, switches to gradient mode.
        if (explicitSelected !in 0 until count) {
            drawGradient(canvas, parent, palette)
            return
        }
        for (index in 0 until count) {
            val child = parent.getChildAt(index) ?: continue
            val rect = computeItemRect(child, itemRect)
            // A factor of exactly 0 or 1 makes blendARGB return one of the two colors unchanged.
            val selected = if (index == explicitSelected) 1f else 0f
            paint.color = ColorUtils.blendARGB(palette.unselectedBackgroundColor, palette.selectedBackgroundColor, selected)
            canvas.drawRoundRect(rect, palette.cornerRadius, palette.cornerRadius, paint)
            val textView = findTextView(child)
            textView?.setTextColor(ColorUtils.blendARGB(palette.unselectedTextColor, palette.selectedTextColor, selected))
        }
    }

    // Without a valid selected index, blends colors by where the indicator center lies between two neighbouring items
    private fun drawGradient(canvas: Canvas, parent: ViewGroup, palette: TabPillStyle) {
        val centerX = indicatorBounds.centerX()
        // Entries left at 0f mean fully unselected, so only the bracketing pair or a border item
        // gets any selected color.
        val progresses = FloatArray(parent.childCount)
        val centers = FloatArray(parent.childCount)
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index) ?: continue
            centers[index] = computeItemRect(child, itemRect).centerX()
        }
        // A single child is always fully selected, wherever the indicator lies; zero children
        // never reach here because drawItems returns first.
        if (centers.size == 1) {
            progresses[0] = 1f
        } else {
            var resolved = false
            for (index in 0 until centers.lastIndex) {
                val startCenter = centers[index]
                val endCenter = centers[index + 1]
                if (centerX in startCenter..endCenter) {
                    // Two equal centers would divide by zero, so the span falls back to 1; the
                    // center then equals startCenter and t is 0.
                    val span = (endCenter - startCenter).takeIf { it > 0f } ?: 1f
                    // Example: centers 50 and 150 with centerX 125 give t = 0.75, so the first
                    // item gets 0.25 and the second 0.75.
                    val t = ((centerX - startCenter) / span).coerceIn(0f, 1f)
                    progresses[index] = 1f - t
                    progresses[index + 1] = t
                    resolved = true
                    break
                }
            }
            if (!resolved) {
                // When no pair brackets the center, the item at the nearer end is fully selected.
                val borderIndex = if (centerX <= centers.first()) 0 else centers.lastIndex
                progresses[borderIndex] = 1f
            }
        }
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index) ?: continue
            val rect = computeItemRect(child, itemRect)
            val progress = progresses[index].coerceIn(0f, 1f)
            paint.color = ColorUtils.blendARGB(palette.unselectedBackgroundColor, palette.selectedBackgroundColor, progress)
            canvas.drawRoundRect(rect, palette.cornerRadius, palette.cornerRadius, paint)
            val textView = findTextView(child)
            textView?.setTextColor(ColorUtils.blendARGB(palette.unselectedTextColor, palette.selectedTextColor, progress))
        }
    }

    /**
     * Horizontal extent comes from the child's left and right; the height from getItemHeight is
     * centered on the child's vertical middle and clamped to the parent's padded area. Example:
     * child top 10, bottom 90, height 40 gives top 30, bottom 70.
     */
    private fun computeItemRect(view: View?, rect: RectF): RectF {
        val child = view ?: run {
            rect.setEmpty()
            return rect
        }
        val parent = parentView
        val height = getItemHeight(child)
        val centerY = (child.top + child.bottom) / 2f
        // Without a parent, the child's own top and bottom act as the clamp limits.
        val parentTop = parent?.paddingTop?.toFloat() ?: child.top.toFloat()
        val parentBottom = parent?.let { (it.height - it.paddingBottom).toFloat() } ?: child.bottom.toFloat()
        val desiredTop = (centerY - height / 2f).coerceAtLeast(parentTop)
        val desiredBottom = (desiredTop + height).coerceAtMost(parentBottom)
        rect.set(
            child.left.toFloat(),
            desiredTop,
            child.right.toFloat(),
            desiredBottom
        )
        return rect
    }

    private fun getItemHeight(view: View): Float {
        // A zero or negative style height falls back to the child's measured height.
        val explicitHeight = style?.height?.takeIf { it > 0 }
        if (explicitHeight != null) return explicitHeight.toFloat()
        return view.height.toFloat()
    }

    /**
     * Depth-first search in child order that returns the view itself if it is a TextView, else the
     * first TextView found beneath it, else null.
     */
    private fun findTextView(view: View): TextView? {
        if (view is TextView) {
            return view
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val child = view.getChildAt(index) ?: continue
                val text = findTextView(child)
                if (text != null) {
                    return text
                }
            }
        }
        return null
    }
}
