/*
 * Shows a finished voice recording: a waveform with a play/pause button driven by recordPresenter,
 * a time label, and an alternate empty-result state. Callers feed it through showWaveform,
 * setTimeText and updateProgress, and call reset to return the button and waveform to the start.
 * The button's selected flag marks playback as running.
 */
package com.lanmerex.record

import app.analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutRecordFinishedBinding
import app.voice.VoiceRecordPresenter

class RecordFinishedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutRecordFinishedBinding

    /**
     * Must be set before play taps or showWaveform; while it is null, taps cannot start playback
     * and no message is attached to the waveform.
     */
    var recordPresenter: VoiceRecordPresenter? = null

    init {
        val start = System.currentTimeMillis()
        binding = LayoutRecordFinishedBinding.inflate(LayoutInflater.from(context), this, true)
        val costTime = System.currentTimeMillis() - start
        AnalyticsTracker.trackViewInflateTime(costTime, RecordFinishedView::class.java.simpleName)
        setupViews()
    }

    private fun setupViews() {
        binding.emptyResult.text = LocaleController.getString(
            "voice_to_text_result_empty",
            R.string.voice_to_text_result_empty
        )
        binding.playBt.setOnClickListener { v: View ->
            if (v.isVisible) {
                val isSelected: Boolean = v.isSelected
                if (isSelected) {
                    binding.playBt.isSelected = false
                    recordPresenter?.pausePlayback()
                } else {
                    // The button is selected only when playRecording returns true, so a failed
                    // start or a missing presenter leaves it unselected; pausing clears the
                    // selection at once.
                    if (recordPresenter?.playRecording() == true) {
                        binding.playBt.isSelected = true
                    }
                }
            }
        }
    }

    fun reset() {
        binding.playBt.isSelected = false
        binding.voiceWave.setProgress(0f)
    }

    fun showEmptyResult() {
        val icon = ContextCompat.getDrawable(context, R.drawable.icon_ai_to_limit)
        binding.emptyResult.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        binding.emptyResult.compoundDrawablePadding = AutoSizeEtx.dp(4f)
        binding.emptyResult.isVisible = true
        binding.content.setBackgroundResource(R.drawable.bg_record_cancel)
        binding.arrow.setImageResource(R.drawable.arrow3)
        // INVISIBLE keeps the group's space in the layout, unlike the time text, which is removed.
        binding.recordFinishGroup.visibility = INVISIBLE
        binding.timeText.isVisible = false
    }

    fun showWaveform(waveform: ByteArray) {
        binding.recordFinishGroup.visibility = VISIBLE
        binding.playBt.isVisible = true

        // 设置波形图音频
        binding.voiceWave.audioToSendMessageObject = recordPresenter?.getRecordedMessage()

        binding.voiceWave.setWaveform(waveform)
    }

    fun setTimeText(time: String) {
        binding.timeText.text = time
    }

    fun updateProgress(progress: Float) {
        // Skipped while the user drags the waveform, so playback updates do not move it under
        // their finger.
        if (!binding.voiceWave.isWaveformDragging()) {
            binding.voiceWave.setProgress(progress)
        }
    }
}
