/*
 * Adds vertical spacing to each row, with a fixed 16dp top gap for adapter position 0 in place of
 * spacing.
 */
package app.recentplay

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.common.AutoSizeEtx

class RecentPlayItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION (-1) falls into the else branch.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = AutoSizeEtx.dp(16f)
        } else {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
