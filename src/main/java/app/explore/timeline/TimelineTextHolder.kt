/*
 * Base for timeline items whose body is translatable text. setupContentContainer builds a
 * full-width TimelineTextContentView with 16dp side margins and sends its translate bar callbacks
 * to the ExploreFragmentView held in mDomainContext. bind4 binds the message and reads the loading
 * flag from the selected translator. updateData later refreshes the text, the loading state and
 * the reply preview, depending on the flags value.
 */
package app.explore.timeline

import android.view.ViewGroup
import app.channel.registry.AnnotatedMessageObject
import app.explore.ui.ExploreFragmentView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.view.timeline.FloatShowView
import com.lanmerex.explore.view.timeline.TimelineTextContentView
import com.lanmerex.language.TranslationController

abstract class TimelineTextHolder(parent: ViewGroup) : TimelineHolder(parent) {
    /**
     * Protected so subclasses such as TimelineVoiceHolder can attach their own listeners to it; it
     * is created in setupContentContainer.
     */
    protected lateinit var timelineContentText: TimelineTextContentView

    override fun setupContentContainer(viewParent: FloatShowView) {
        timelineContentText = TimelineTextContentView(viewParent.context)
        val textLP = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textLP.marginStart = AutoSizeEtx.dp(16f)
        textLP.marginEnd = textLP.marginStart
        timelineContentText.layoutParams = textLP
        timelineContentText.translateBarClickListener = object :
            TimelineTextContentView.TranslateBarClickListener {
            // Each callback passes the currently bound message to the fragment view: translate
            // goes to onItemUpdated, cancel to onItemRemoved and the AI count tap to
            // onItemChecked. When no message is bound yet, the ?.let skips the call.
            override fun onTranslate() {
                (data as AnnotatedMessageObject?)?.let { (mDomainContext as ExploreFragmentView).onItemUpdated(it) }
            }

            override fun onCancelTranslation() {
                (data as AnnotatedMessageObject?)?.let { (mDomainContext as ExploreFragmentView).onItemRemoved(it) }
            }

            override fun onAiCountClick() {
                (data as AnnotatedMessageObject?)?.let { (mDomainContext as ExploreFragmentView).onItemChecked(it) }
            }
        }
        viewParent.addView(timelineContentText)
        addSkinSupportable(timelineContentText)
    }

    override fun bind4(data: AnnotatedMessageObject) {
        super.bind4(data)
        timelineContentText.setFragment((mDomainContext as ExploreFragmentView).fragment)
        // Binds with the third argument false, whereas updateData flag 1 passes true.
        timelineContentText.bind(data, true, false)
        timelineContentText.showLoading =
            TranslationController.getSelectedInstance().timelineTranslator.isTranslating(data)
    }

    override fun updateData(data: AnnotatedMessageObject, flags: Int) {
        super.updateData(data, flags)

        // flag 1 rebinds the whole content, flag 2 only refreshes the loading state
        when (flags) {
            // Flags are compared by exact value, not as bits, so flags 3 or 0 run only the base
            // update.
            2 -> {
                timelineContentText.showLoading = TranslationController.getSelectedInstance().timelineTranslator.isTranslating(data)
                data.replyMessageObject?.let {
                    replyView.refreshMessage(it)
                }
            }
            1 -> {
                timelineContentText.bind(data, true, true)
                timelineContentText.showLoading = TranslationController.getSelectedInstance().timelineTranslator.isTranslating(data)
                data.replyMessageObject?.let {
                    replyView.refreshMessage(it)
                }
            }
        }
    }

    companion object {

    }
}
