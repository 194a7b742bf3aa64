/*
 * Timeline item for voice messages. It keeps the translatable text view from the parent holder,
 * adds a TimelineVoiceView after it in the container, and binds the message to both. The voice
 * view's top margin is recalculated each time the text view finishes measuring, so the gap between
 * the two follows the text's visibility and fold state.
 */
package app.explore.timeline

import android.view.View
import android.view.ViewGroup
import app.channel.registry.AnnotatedMessageObject
import app.explore.ui.TimelineVoiceView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.view.timeline.FloatShowView
import com.lanmerex.explore.view.timeline.TimelineTextContentView

class TimelineVoiceHolder(parent: ViewGroup) : TimelineTextHolder(parent) {
    private lateinit var timeLineVoiceView: TimelineVoiceView

    override fun bind4(data: AnnotatedMessageObject) {
        super.bind4(data)
        timeLineVoiceView.setMessageObject(data)
    }

    override fun setupContentContainer(viewParent: FloatShowView) {
        // The parent call must come first so that timelineContentText exists before the measure
        // listener below is attached to it.
        super.setupContentContainer(viewParent)

        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        layoutParams.marginStart = AutoSizeEtx.dp(16f)
        layoutParams.marginEnd = layoutParams.marginStart

        timeLineVoiceView = TimelineVoiceView(viewParent.context)
        timeLineVoiceView.layoutParams = layoutParams
        viewParent.addView(timeLineVoiceView)
        addSkinSupportable(timeLineVoiceView)

        // OnMeasureCompleteListener 是为了同步Text和VoiceView之间的位置关系
        timelineContentText.onMeasureCompleteListener = object : TimelineTextContentView.OnMeasureCompleteListener {
            override fun onComplete() {
                val layoutParams = timeLineVoiceView.layoutParams
                // Skips the update if the params were replaced with a type that has no margins.
                if (layoutParams !is ViewGroup.MarginLayoutParams) return

                // Hidden or folded text gets no gap; visible text gives the voice view a 12dp top
                // margin.
                if (timelineContentText.visibility == View.GONE || timelineContentText.isFolded) {
                    layoutParams.topMargin = 0
                } else {
                    layoutParams.topMargin = AutoSizeEtx.dp(12f)
                }
            }
        }
    }

    companion object {

    }
}
