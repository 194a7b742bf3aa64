/*
 * Wraps a SeekBarWaveform helper in a View. The view sizes the helper in onLayout, draws it with
 * fixed colours in onDraw and forwards touches to it. While the user drags, the delegate set at
 * construction routes progress to handleSeekBarDrag, which seeks the attached audio message.
 */
package com.lanmerex.record

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.ui.Components.SeekBarWaveform
import app.search.resources.ViewUtils

class SeekBarWaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds the drawing, hit-testing and drag state. This view only sizes it, feeds it touches and
     * requests redraws.
     */
    private var seekBarWaveform: SeekBarWaveform = SeekBarWaveform(context)
    private var padding: Float = 0f
    var audioToSendMessageObject: MessageObject? = null

    init {
        // Seek the attached audio message when the waveform is dragged
        seekBarWaveform.setDelegate(app.voice.WaveformSeekDelegate(this))
    }

    companion object {
        @JvmStatic
        fun handleSeekBarDrag(view: SeekBarWaveformView, audioProgress: Float) {
            // This is a no-op when no message is attached. Otherwise the message's progress is
            // stored before MediaController seeks to the same fraction.
            view.audioToSendMessageObject?.let { msg ->
                msg.audioProgress = audioProgress
                MediaController.getInstance().seekToProgress(msg, audioProgress)
            }
        }
    }

    fun isWaveformDragging(): Boolean {
        return seekBarWaveform.isDragging
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        seekBarWaveform.setColors(
            ViewUtils.getColorCompat(context, R.color.white_40),
            ViewUtils.getColorCompat(context, R.color.white),
            ViewUtils.getColorCompat(context, R.color.white_40)
        )
        seekBarWaveform.draw(canvas, this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Width excludes padding on both sides. With padding 0, bounds from 10 to 310 wide and 0
        // to 40 high give the waveform 300 by 40.
        seekBarWaveform.setSize((right - left - (padding * 2)).toInt(), bottom - top)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the action and coordinates are passed on. A redraw happens only when the waveform
        // consumed the event, and otherwise default View handling decides.
        val handled = seekBarWaveform.onTouch(event.action, event.x, event.y)
        if (handled) {
            invalidate()
        }
        return handled || super.onTouchEvent(event)
    }

    fun setProgress(progress: Float) {
        seekBarWaveform.setProgress(progress)
        invalidate()
    }

    fun setWaveform(bs: ByteArray?) {
        seekBarWaveform.setWaveform(bs)
        invalidate()
    }
}
