/*
 * Sets item spacing for a two-column grid: outer columns get the full edge margin on their outer
 * side and half the column spacing on the inner side, so both columns add up to one full gap
 * between them. Sides are swapped in right-to-left layouts. The first two adapter positions get a
 * top margin, and every item gets the same bottom spacing.
 */
package app.tags

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.feed.Dimens

class VideoGridSpacing : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // Falls back to position modulo 2 when the item lacks staggered-grid params or reports an
        // index outside 0..1.
        val spanIndex = lp?.spanIndex?.takeIf { it in 0..<SPAN_COUNT } ?: (position % SPAN_COUNT)

        val lrMargin = Dimens.dp(LR_MARGIN_DP)
        val columnSpacing = Dimens.dp(COLUMN_SPACING_DP)
        val halfSpacing = columnSpacing / 2

        // With 4dp values, column 0 gets 4 on its outer side and 2 inside, column 1 the reverse,
        // leaving a 4dp gap between columns.
        val leftSpacing = if (spanIndex == 0) lrMargin else halfSpacing
        val rightSpacing = if (spanIndex == SPAN_COUNT - 1) lrMargin else halfSpacing
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = leftSpacing
            outRect.left = rightSpacing
        } else {
            outRect.left = leftSpacing
            outRect.right = rightSpacing
        }

        outRect.top = if (position < SPAN_COUNT) Dimens.dp(LR_MARGIN_DP) else 0
        outRect.bottom = Dimens.dp(ROW_SPACING_DP)
    }

    private companion object {
        private const val SPAN_COUNT = 2
        private const val LR_MARGIN_DP = 4
        private const val COLUMN_SPACING_DP = 4
        private const val ROW_SPACING_DP = 4
    }
}
