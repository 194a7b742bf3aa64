/*
 * Shows a round video message in the timeline: setupContentContainer adds a content-sized
 * RoundVideoPreviewView with a 16dp start margin to the float container, and bind4 passes each
 * bound message to that view after the base binding.
 */
package app.explore.timeline

import android.view.ViewGroup
import app.channel.registry.AnnotatedMessageObject
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.view.timeline.FloatShowView
import com.lanmerex.explore.view.timeline.RoundVideoPreviewView

class RoundVideoHolder(parent: ViewGroup) : TimelineHolder(parent) {
    /**
     * Set only in setupContentContainer, so bind4 throws UninitializedPropertyAccessException if
     * it runs before the container is set up.
     */
    private lateinit var roundVideView: RoundVideoPreviewView

    override fun bind4(data: AnnotatedMessageObject) {
        super.bind4(data)
        roundVideView.setMessageObject(data)
    }

    override fun setupContentContainer(viewParent: FloatShowView) {
        roundVideView = RoundVideoPreviewView(viewParent.context)
        val roundLP = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        roundLP.marginStart = AutoSizeEtx.dp(16f)
        viewParent.addView(roundVideView, roundLP)
        addSkinSupportable(roundVideView)
    }
}
