/*
 * Adds a media view below the text content of a timeline message and opens PhotoViewer when that
 * media is tapped. Setup mirrors the file holder: the parent setup runs first, then the media view
 * gets 16dp side margins and skin support, and its top margin follows the text's measured state.
 * Each bind sets the message and replaces the click listener. A tap on non-sticker media opens the
 * viewer over the album or the single message, starting at the tapped item, with
 * TimelinePhotoPlaceProvider reporting where the media sits on screen.
 */
package app.explore.timeline

import android.view.View
import android.view.ViewGroup
import app.channel.registry.AnnotatedMessageObject
import app.explore.ui.ExploreFragmentView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.view.timeline.FloatShowView
import com.lanmerex.explore.view.timeline.TimelineMediaView
import com.lanmerex.explore.view.timeline.TimelineTextContentView
import org.telegram.messenger.MessageObject
import org.telegram.ui.PhotoViewer

class TimelineMediaViewHolder(parent: ViewGroup) : TimelineTextHolder(parent) {

    private lateinit var mediaView: TimelineMediaView

    override fun bind4(data: AnnotatedMessageObject) {
        super.bind4(data)
        mediaView.setMessageObject(data)

        mediaView.onMessageClickListener = (object: TimelineMediaView.OnMessageClickListener {
            override fun onMessageClick(
                view: TimelineMediaView,
                parentMessageObjet: AnnotatedMessageObject,
                messageObject: AnnotatedMessageObject
            ) {

                // Taps on stickers and animated stickers do nothing.
                if (!messageObject.isSticker && !messageObject.isAnimatedSticker) {
                    // The viewer's activity and tips container come from the host, so a host other
                    // than ExploreFragmentView fails this cast.
                    PhotoViewer.getInstance().setParentActivity((mDomainContext as ExploreFragmentView).fragment)
                    PhotoViewer.getInstance().setParentTipsContainer((mDomainContext as ExploreFragmentView).container)

                    // An album opens as a copy of its grouped messages; a lone message becomes a
                    // one-item list.
                    val arrayList: ArrayList<MessageObject> = if (parentMessageObjet.groupedMessages.isEmpty()) arrayListOf(parentMessageObjet) else ArrayList(parentMessageObjet.groupedMessages)
                    // indexOf gives -1 when the item is missing; with the takeIf, -1 and 0 both
                    // fall back to 0, so index 2 stays 2 and a missing item opens the first.
                    val index = arrayList.indexOf(messageObject).takeIf { it > 0 } ?: 0

                    PhotoViewer.getInstance().openPhoto(arrayList, index, 0, 0, 0, TimelinePhotoPlaceProvider(view, this@TimelineMediaViewHolder))
                }


            }
        })
    }

    override fun setupContentContainer(viewParent: FloatShowView) {
        super.setupContentContainer(viewParent)

        mediaView = TimelineMediaView(viewParent.context)
        val p = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        p.marginStart = AutoSizeEtx.dp(16f)
        p.marginEnd = p.marginStart
        mediaView.layoutParams = p

        viewParent.addView(mediaView)
        addSkinSupportable(mediaView)

        // Top margin is 12dp under visible, unfolded text, and 0 when the text is gone or folded.
        timelineContentText.onMeasureCompleteListener = (object : TimelineTextContentView.OnMeasureCompleteListener{
            override fun onComplete() {
                val lp = mediaView.layoutParams
                if (lp !is ViewGroup.MarginLayoutParams) return

                if (timelineContentText.visibility == View.GONE || timelineContentText.isFolded) {
                    lp.topMargin = 0
                } else {
                    lp.topMargin = AutoSizeEtx.dp(12f)
                }
            }
        })
    }
}
