/*
 * Wraps a VideoCardView as a list item: binding passes the Post with the WatchItem context's title
 * as the highlight query, recycling unbinds the card, and a click hands the bound Post to that
 * WatchItem.
 */
package app.tags

import android.view.ViewGroup
import app.hashtags.Post
import com.lanmerex.widget.SkinViewHolder

class VideoCardHolder(
    parent: ViewGroup,
    private val cardView: VideoCardView = VideoCardView(parent.context)
) : SkinViewHolder(cardView) {

    override fun onBindData(data: Any) {
        onBindData(data as Post)
    }

    override fun onRecycler() {
        super.onRecycler()
        cardView.unbind()
    }

    fun onBindData(data: Post) {
        super.onBindData(data)
        val query = (mDomainContext as WatchItem).title
        cardView.bind(data, query)
    }

    init {
        cardView.setOnClickListener { onCardClick() }
    }

    private fun onCardClick() {
        // Returns without action when no data is bound.
        val postData = getData() as Post? ?: return
        (mDomainContext as WatchItem).bind(postData)
    }
}
