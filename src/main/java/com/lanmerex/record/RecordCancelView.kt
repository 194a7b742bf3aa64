/*
 * Voice-record cancel view that inflates its layout and reports the inflation time to
 * AnalyticsTracker. It runs its voice wave animation only while visible and cancels it on detach.
 */
package com.lanmerex.record

import app.analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutVoiceRecordCancelBinding

class RecordCancelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutVoiceRecordCancelBinding

    init {
        val start = System.currentTimeMillis()
        binding = LayoutVoiceRecordCancelBinding.inflate(LayoutInflater.from(context), this, true)
        val costTime = System.currentTimeMillis() - start
        // The cost is wall-clock milliseconds around inflate, labelled with the class simple name.
        AnalyticsTracker.trackViewInflateTime(costTime, RecordCancelView::class.java.simpleName)
        initAnimation()
    }

    private fun initAnimation() {
        binding.voiceAnim.setAnimation(R.raw.voice_wave)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.voiceAnim.cancelAnimation()
    }

    /**
     * This is also called when an ancestor changes visibility, and visibility is that view's new
     * value. Hiding a parent therefore pauses the animation, which resumes when the parent becomes
     * VISIBLE again.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            binding.voiceAnim.playAnimation()
        } else {
            binding.voiceAnim.pauseAnimation()
        }
    }

}
