/*
 * Sets per-item offsets for a grid: edgeSpacing on the outer side of the first and last columns,
 * horizontalSpacing on both sides of inner columns, verticalSpacing above the first row and below
 * every item.
 */
package app.explore.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Assumes each item fills one span; with spanCount 3, positions 0 and 3 are leftmost, 2
        // and 5 rightmost, 1 and 4 inner.
        val column = position % spanCount


        when {
            column == 0 -> {
                // 最左列
                outRect.left = edgeSpacing
            }
            column == spanCount - 1 -> {
                // 右侧
                outRect.right = edgeSpacing
            }
            else -> {
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
            }
        }

        if (position < spanCount) {
            outRect.top = verticalSpacing
        }
        outRect.bottom = verticalSpacing
    }
}
