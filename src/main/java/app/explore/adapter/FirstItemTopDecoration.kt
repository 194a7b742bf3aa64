/*
 * Adds 12dp above the item at adapter position 0 and bottomSpacing below every item, giving the
 * list a top gap and uniform separation between rows.
 */
package app.explore.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanmerex.common.AutoSizeEtx

class FirstItemTopDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == 0) {
            outRect.top = AutoSizeEtx.dp(12f)
        }
        outRect.bottom = bottomSpacing
    }
}
