/*
 * Shows one voice message as a rounded bubble with a play icon, a time label and a title, and
 * paints its own waveform bar. setMessageObject binds the message: it fills the time text and the
 * waveform or file name, then turns on drawing and asks for a redraw. onDraw paints the bar only
 * while the bound message has a waveform, shifted so it starts at the time label's horizontal
 * position. Both bars report drags back to this view, which stores the progress on the message.
 * The size setters convert dp values through AutoSizeEtx and change child layout params.
 */
package app.explore.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.channel.registry.AnnotatedMessageObject
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper
import converter.DurationConverter
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MediaController
import org.telegram.messenger.regular.databinding.ItemTimelineVoiceBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.SeekBar
import org.telegram.ui.Components.SeekBarWaveform
import org.telegram.ui.Components.URLSpanNoUnderline
import org.lanmerex.im.R
import skin.support.widget.SkinCompatFrameLayout

class TimelineVoiceView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr), SeekBar.SeekBarDelegate {

    /**
     * Becomes true once bindWaveform sees a waveform, and then onDraw picks the waveform bar over
     * the plain seek bar.
     */
    private var hasWaveform = false
    private var messageObject: AnnotatedMessageObject? = null

    private lateinit var itemTimelineVoiceBinding: ItemTimelineVoiceBinding
    private val seekBarWaveform: SeekBarWaveform
    private val seekBar: SeekBar

    init {
        itemTimelineVoiceBinding = ItemTimelineVoiceBinding.inflate(LayoutInflater.from(context), this, true)

        seekBar = object : SeekBar(this) {
            override fun onTimestampUpdate(link: URLSpanNoUnderline) {
                // Timestamps are not handled in this view
            }
        }
        SkinSupportHelper.applySkinSupport(this) {
            background = DrawableFactory.createRoundedDrawable(
                ContextCompat.getColor(context, R.color.chat_outBubble),
                AutoSizeEtx.dpf2(8f)
            )
        }
        seekBar.setDelegate(this)
        // Both bars use this view as their delegate, so a drag on either one ends up in
        // onSeekBarDrag.
        seekBarWaveform = SeekBarWaveform(context)
        seekBarWaveform.setDelegate(this)
        seekBarWaveform.setParentView(this)
    }

    /**
     * Read only by updateSeekBarSize, which runs from bindWaveform, so a new value takes effect at
     * the next setMessageObject that has a waveform.
     */
    var seekBarWidthDp  = 134f
    var seekBarHeightDp = 38f
    private fun updateSeekBarSize() {

        var widthPx = AutoSizeEtx.dp(seekBarWidthDp)
        var heightPx = AutoSizeEtx.dp(seekBarHeightDp)

        seekBarWaveform.setSize(widthPx,heightPx)
        seekBar.setSize(widthPx, heightPx)
    }

    /**
     * When the message is not playing, the first audio attribute's duration is shown in seconds.
     * While it plays, the current progress in seconds is shown instead. For example, 125 seconds
     * becomes "02:05", and a document with no audio attribute shows "00:00".
     */
    private fun bindDuration(message: AnnotatedMessageObject) {
        var duration = 0
        if (!MediaController.getInstance().isPlayingMessage(message)) {
            for (i in message.document.attributes.indices) {
                val attribute = message.document.attributes[i]
                if (attribute is TLRPC.TL_documentAttributeAudio) {
                    duration = DurationConverter.toSeconds(attribute.duration)
                    break
                }
            }
        } else {
            duration = message.audioProgressSec
        }
        itemTimelineVoiceBinding.voiceTime.text = String.format("%02d:%02d", duration / 60, duration % 60)
    }

    /**
     * With a waveform, the title becomes INVISIBLE, so it still holds its layout space for the bar
     * drawn over it. Progress is not overwritten while the user is dragging. Without a waveform,
     * the document's file name is shown instead.
     */
    private fun bindWaveform(message: AnnotatedMessageObject) {
        val waveform = message.waveform
        if (waveform != null) {
            hasWaveform = true
            seekBarWaveform.setWaveform(waveform)
            if (!seekBarWaveform.isDragging) {
                seekBarWaveform.setProgress(message.audioProgress, true)
            }
            seekBarWaveform.setMessageObject(message)
            updateSeekBarSize()
            itemTimelineVoiceBinding.musicTitle.visibility = View.INVISIBLE
        } else {
            itemTimelineVoiceBinding.musicTitle.visibility = View.VISIBLE
            val fileName = FileLoader.getDocumentFileName(message.document)
            itemTimelineVoiceBinding.musicTitle.text = fileName
        }
    }

    private fun getThemeColor(key: Int): Int {
        return Theme.getColor(key)
    }

    fun setMessageObject(messageObject: AnnotatedMessageObject?) {
        this.messageObject = messageObject
        if (messageObject != null) {
            bindDuration(messageObject)
            bindWaveform(messageObject)
        }
        // FrameLayout skips onDraw by default, so drawing must be switched on for the custom bar
        // to be painted.
        setWillNotDraw(false)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without a waveform, only the background and child views appear.
        if (messageObject?.waveform == null) return

        // Colors are set again on every draw, so the current theme values are used each frame.
        val themeColor = context.resources.getColor(R.color.windowBackgroundWhiteValueText)
        seekBarWaveform.setColors(
            themeColor,
            themeColor,
            getThemeColor(Theme.key_chat_outVoiceSeekbarSelected)
        )
        seekBar.setColors(
            themeColor,
            themeColor,
            getThemeColor(Theme.key_chat_outAudioSeekbarFill),
            getThemeColor(Theme.key_chat_outAudioSeekbarFill),
            getThemeColor(Theme.key_chat_outAudioSeekbarSelected)
        )

        canvas.save()

        // The bar's x offset is the time label's window x minus this view's window x minus the
        // left padding. For example, a label at 300 px, the view at 100 px and 16 px padding give
        // a shift of 184 px.
        val tmpPos = IntArray(2)
        itemTimelineVoiceBinding.voiceTime.getLocationInWindow(tmpPos)
        val tmpPos1 = IntArray(2)
        getLocationInWindow(tmpPos1)
        val x = tmpPos[0] - tmpPos1[0] - paddingLeft
        val y = AutoSizeEtx.dp(3f)
        canvas.translate(x.toFloat(), y.toFloat())
        if (hasWaveform) {
            seekBarWaveform.setAlpha(1.0f)
            seekBarWaveform.draw(canvas, this)
        } else {
            seekBar.setAlpha(1.0f)
            seekBar.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * Only the stored fraction on the message is updated here. This does not seek playback.
     */
    override fun onSeekBarDrag(progress: Float) {
        messageObject?.audioProgress = progress
    }

    /**
     * If the root has no layout params yet, new FrameLayout params are created with a wrap_content
     * height. Only the width is then set.
     */
    fun setBgWidth(widthDp: Int) {
        var layoutParams = itemTimelineVoiceBinding.root.layoutParams
        if (layoutParams == null) layoutParams = FrameLayout.LayoutParams(AutoSizeEtx.dp(widthDp.toFloat()), FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.width = AutoSizeEtx.dp(widthDp.toFloat())
        itemTimelineVoiceBinding.root.layoutParams = layoutParams
    }

    fun setIconSize(sizeDp: Int) {
        var layoutParams = itemTimelineVoiceBinding.iconPlay.layoutParams
        if (layoutParams == null) layoutParams = ViewGroup.LayoutParams(AutoSizeEtx.dp(sizeDp.toFloat()), AutoSizeEtx.dp(sizeDp.toFloat()))
        layoutParams.height = AutoSizeEtx.dp(sizeDp.toFloat())
        layoutParams.width = AutoSizeEtx.dp(sizeDp.toFloat())
        itemTimelineVoiceBinding.iconPlay.layoutParams = layoutParams
    }

    /**
     * The size is passed in pixels after dp conversion, so the system font scale that sp units
     * would apply is not used.
     */
    fun setMusicTimeSize(sizeDp: Int) {
        itemTimelineVoiceBinding.voiceTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(sizeDp.toFloat()).toFloat())
    }

    fun setMusicTitleSize(sizeDp: Int) {
        itemTimelineVoiceBinding.musicTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(sizeDp.toFloat()).toFloat())
    }

    companion object

}
