/*
 * Shows a voice-to-text panel that starts with a localized in-progress label and a looping wave
 * animation, then switches to a result message. It inflates its layout into itself and reports the
 * inflate time to analytics before it sets up the label and animation. Once showResult has run,
 * getText2Send reads the message field's current text. The animation follows visibility changes
 * and is cancelled on detach.
 */
package com.lanmerex.record

import app.analytics.AnalyticsTracker
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutVoiceToTextIngBinding

class RecordVoice2TextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttributeSet: Int = 0
) : FrameLayout(context, attributeSet, defAttributeSet) {

    private lateinit var binding: LayoutVoiceToTextIngBinding

    init {
        val startTime = System.currentTimeMillis()
        binding = LayoutVoiceToTextIngBinding.inflate(LayoutInflater.from(context), this, true)
        val inflateTime = System.currentTimeMillis() - startTime
        // Report how long the layout took to inflate
        AnalyticsTracker.trackViewInflateTime(inflateTime, RecordVoice2TextView::class.java.simpleName)
        setupViews()
    }

    private fun setupViews() {
        binding.voiceToTextIng.text = LocaleController.getString("voice_to_text_ing", R.string.voice_to_text_ing)
        binding.voiceAnim.setAnimation(R.raw.voice_wave)
    }

    fun showResult(resultText: String) {
        // The finished background, hiding the in-progress group and revealing the message parent
        // together make up the result state. GONE removes the group from layout entirely.
        binding.content.setBackgroundResource(R.drawable.bg_record_finished)
        binding.voiceToTextIngGroup.visibility = View.GONE
        binding.messageTextParent.visibility = View.VISIBLE
        binding.messageTextView.setText(resultText)
        binding.arrow.setImageDrawable(context.resources.getDrawable(R.drawable.arrow2))
    }

    /**
     * The return type allows null, so callers must check it before sending.
     */
    fun getText2Send(): Editable? {
        return binding.messageTextView.text
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.voiceAnim.cancelAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be an ancestor, so hiding a parent pauses the animation just as hiding
        // this view does.
        if (visibility == View.VISIBLE) {
            binding.voiceAnim.playAnimation()
        } else {
            binding.voiceAnim.pauseAnimation()
        }
    }
}
