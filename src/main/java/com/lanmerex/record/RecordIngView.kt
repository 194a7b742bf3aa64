/*
 * Shows the voice recording indicator. It inflates a layout holding a wave animation and a time
 * label into itself, reports the inflate duration to analytics, then loads the animation once.
 * After that the animation plays or pauses as visibility changes and is cancelled on detach.
 * Callers drive it through startVoiceAnimation, stopRecording and setTimeText.
 */
package com.lanmerex.record

import app.analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutVoiceRecordingBinding
import app.voice.VoiceRecordPresenter

class RecordIngView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttributeSet: Int = 0
) : FrameLayout(context, attributeSet, defAttributeSet) {

    private lateinit var binding: LayoutVoiceRecordingBinding
    var recordPresenter: VoiceRecordPresenter? = null

    init {
        val startTime = System.currentTimeMillis()
        // Passing this as parent with attach true adds the inflated views as children of this
        // FrameLayout, and the milliseconds around this call are what gets reported.
        binding = LayoutVoiceRecordingBinding.inflate(LayoutInflater.from(context), this, true)
        val inflateTime = System.currentTimeMillis() - startTime
        // Report how long the layout took to inflate
        AnalyticsTracker.trackViewInflateTime(inflateTime, RecordIngView::class.java.simpleName)
        // Must run after binding is assigned, because reading the lateinit field earlier throws.
        setupVoiceAnimation()
    }

    private fun setupVoiceAnimation() {
        binding.voiceAnim.setAnimation(R.raw.voice_wave)
    }

    fun startVoiceAnimation() {
        binding.voiceAnim.pauseAnimation()
    }

    fun stopRecording() {
        binding.voiceAnim.playAnimation()
        // If no presenter has been assigned, only the animation call above takes effect.
        recordPresenter?.startElapsedTimer()
    }

    fun setTimeText(time: String) {
        binding.timeText.text = time
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.voiceAnim.cancelAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be this view or an ancestor, and visibility is that view's value, so the
        // animation follows whichever one changed.
        if (visibility == View.VISIBLE) {
            binding.voiceAnim.playAnimation()
        } else {
            binding.voiceAnim.pauseAnimation()
        }
    }
}
