/*
 * Adds a document view below the text content of a text timeline holder. setupContentContainer
 * first runs the parent setup, then adds the file view with 16dp side margins and registers it for
 * skin updates. Last, it sets a listener on timelineContentText. bind4 hands each message to the
 * file view after the parent has bound it.
 */
package app.explore.timeline

import android.view.View
import android.view.ViewGroup
import app.channel.registry.AnnotatedMessageObject
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.view.timeline.FloatShowView
import com.lanmerex.explore.view.timeline.TimelineDocumentView
import com.lanmerex.explore.view.timeline.TimelineTextContentView

class TimelineFileViewHolder(parent: ViewGroup) : TimelineTextHolder(parent) {

    /**
     * lateinit, so bind4 throws if setupContentContainer has not run first.
     */
    private lateinit var fileView: TimelineDocumentView

    override fun bind4(data: AnnotatedMessageObject) {
        super.bind4(data)

        fileView.setMessageObject(data)
    }

    override fun setupContentContainer(viewParent: FloatShowView) {
        super.setupContentContainer(viewParent)

        fileView = TimelineDocumentView(viewParent.context)
        val p = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        p.marginStart = AutoSizeEtx.dp(16f)
        p.marginEnd = p.marginStart

        viewParent.addView(fileView, p)

        addSkinSupportable(fileView)

        // After the text measures, the file view's top margin becomes 12dp when the text is shown
        // and unfolded, and 0 when it is gone or folded, so the file sits flush with the top.
        timelineContentText.onMeasureCompleteListener = (object: TimelineTextContentView.OnMeasureCompleteListener {
            override fun onComplete() {
                val lp = fileView.layoutParams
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
