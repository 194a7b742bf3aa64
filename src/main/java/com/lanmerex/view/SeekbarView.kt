/*
 * Hosts a VideoPlayerSeekBar, which is not a view itself, inside a FrameLayout that sizes it,
 * draws it, routes touches to it and exposes it to accessibility services. Drag callbacks from the
 * bar pass through seekBarDelegate to the optional seekBarListener. The progress setters update
 * the bar and request a redraw. The bar is created in init, before the posted size update or any
 * onSizeChanged call can reach it.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.Components.FloatSeekBarAccessibilityDelegate
import org.telegram.ui.Components.VideoPlayerSeekBar
import org.telegram.ui.Components.VideoPlayerSeekBar.SeekBarDelegate

class SeekbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var videoPlayerSeekbar: VideoPlayerSeekBar

    /**
     * When this is null, drag events from the bar and from accessibility are dropped.
     */
    var seekBarListener: SeekBarDelegate? = null

    val seekBarDelegate: SeekBarDelegate = object : SeekBarDelegate {
        override fun onSeekBarDrag(progress: Float) {
            // 拖动
            seekBarListener?.onSeekBarDrag(progress)
        }

        override fun onSeekBarContinuousDrag(progress: Float) {
            seekBarListener?.onSeekBarContinuousDrag(progress)
        }
    }
    private val accessibilityDelegate = object : FloatSeekBarAccessibilityDelegate() {
        override fun getProgress(): Float {
            return videoPlayerSeekbar.progress
        }

        // An accessibility change is reported to the listener as a drag, then applied to the bar
        // and redrawn.
        override fun setProgress(progress: Float) {
            seekBarDelegate.onSeekBarDrag(progress)
            videoPlayerSeekbar.progress = progress
            invalidate()
        }
    }

    init {
        setAccessibilityDelegate(accessibilityDelegate)
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        // FrameLayout skips onDraw by default, and the bar is painted only from onDraw, so drawing
        // must be enabled.
        setWillNotDraw(false)
        setupVideoPlayerSeekbar()
        // Posted so the size is read after the first layout pass, when the measured width and
        // height are set.
        post { applySize(this@SeekbarView) }
    }

    private fun applySize(container: FrameLayout) {
        videoPlayerSeekbar.setSize(container.measuredWidth, container.measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        videoPlayerSeekbar.setSize(w, h)
    }

    private fun setupVideoPlayerSeekbar() {
        videoPlayerSeekbar = VideoPlayerSeekBar(this).apply {
            setHorizontalPadding(AndroidUtilities.dp(2f))
            setColors(0x33FFFFFF, 0x33FFFFFF, -0x1, -0x1, -0x1, 0x59FFFFFF)
            setDelegate(seekBarDelegate)
        }
    }

    /**
     * Lets a caller feed touches directly with no x offset applied, unlike onTouchEvent.
     */
    fun handleTouch(ev: Int, x: Float, y: Int): Boolean {
        return videoPlayerSeekbar.onTouch(ev, x, y.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        videoPlayerSeekbar.draw(canvas, this)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val traversal = if (videoPlayerSeekbar.onTouch(ev.action, ev.x - AutoSizeEtx.dp(2f), ev.y)) {
            // Once the bar takes the touch, the parent, such as a scrolling container, is stopped
            // from intercepting the rest of the gesture.
            parent.requestDisallowInterceptTouchEvent(true)
            invalidate()
            true
        } else {
            return super.onTouchEvent(ev)
        }
        return traversal
    }


    fun setBufferedProgress(progress: Float) {
        videoPlayerSeekbar.setBufferedProgress(progress)
        invalidate()
    }
    fun setProgress(progress: Float) {
        videoPlayerSeekbar.progress = progress
        invalidate()
    }
}
