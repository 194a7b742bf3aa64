/*
 * Draws a horizontal minute slider from 0 to 90, with tick marks and labels at 0, 30, 60 and 90,
 * and turns touches into a value. The view's size feeds computeStepPositions(), which places each
 * step at the fraction minutes/90 along the padded track; onDraw and the touch handling both read
 * those positions. Pressing the thumb or dragging sets any whole minute through
 * updateValueFromX(), while a tap without movement snaps to the nearest step. The owner hears
 * about changes through TimerSliderListener: onValueChanged for continuous values and
 * onValueSelected for snapped steps.
 */
package app.sleeptimer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class TimerSlider(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Steps and labels share indices, so the two lists must keep the same length; onDraw
         * indexes stepLabels by the positions built from minuteSteps.
         */
        private val minuteSteps = listOf(0, 30, 60, 90)
        private val stepLabels = listOf(
            LocaleController.getString(R.string.Close),
            "30min",
            "60min",
            "90min"
        )
    }

    /**
     * Current minutes, kept within 0 to 90 by setValue and updateValueFromX; step snaps assign it
     * directly from minuteSteps.
     */
    private var value: Int = 0

    private var listener: TimerSliderListener? = null

    /**
     * Also counted in the desired height computed by onMeasure.
     */
    private var trackHeight = AndroidUtilities.dp(4f)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = AutoSizeEtx.dpf2(12f)
        textAlign = Paint.Align.CENTER
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var thumbRadius = AndroidUtilities.dp(8f)
    /**
     * Radius around the thumb centre that starts a drag at once, and also the half-height of the
     * band around the track that accepts a tap.
     */
    private var touchRadius = AndroidUtilities.dp(24f)

    private var trackStart = 0
    private var trackWidth = 0
    private var trackEnd = 0

    /**
     * X coordinate of each step, rebuilt on every size change; the list is empty before the first
     * layout, so no ticks are drawn and the step hit test finds nothing until then.
     */
    private val stepXs = mutableListOf<Float>()
    private val ranges = mutableListOf<FloatRange>()

    /**
     * Per-gesture state: pressed while a gesture owns the slider, downX where the gesture began,
     * and moved once it counts as a drag rather than a tap.
     */
    private var pressed = false
    private var downX = 0f
    private var moved = false
    private var touchSlop = AndroidUtilities.dp(8f).toFloat()

    fun getValue(): Int = value

    fun setListener(listener: TimerSliderListener) {
        this.listener = listener
    }

    /**
     * Clamps the value into 0 to 90 and redraws without notifying the listener, so updates made by
     * code do not echo back to the owner.
     */
    fun setValue(minutes: Int) {
        value = minutes.coerceIn(0, 90)
        invalidate()
    }

    /**
     * The track is inset by 16dp on each side, and a step's x is trackStart + minutes/90 *
     * trackWidth. With trackStart 40 and trackEnd 400, the steps land at 40, 160, 280 and 400.
     */
    private fun computeStepPositions() {
        val padding = AndroidUtilities.dp(16f)
        trackStart = padding
        trackEnd = width - padding
        trackWidth = trackEnd - trackStart
        stepXs.clear()
        ranges.clear()

        for (i in minuteSteps.indices) {
            val fraction = minuteSteps[i].toFloat() / 90f
            val x = trackStart + fraction * trackWidth
            stepXs += x
            val rangeWidth = trackWidth * 0.05f
            ranges += FloatRange(
                (x - rangeWidth).coerceAtLeast(trackStart.toFloat()),
                (x + rangeWidth).coerceAtMost(trackEnd.toFloat())
            )
        }
    }

    /**
     * Linear scan for the closest step x. Only a strictly smaller distance replaces the best, so a
     * tie keeps the earlier index; an empty list yields 0.
     */
    private fun nearestStepIndex(x: Float): Int {
        var best = 0
        var bestDist = Float.MAX_VALUE
        for (i in stepXs.indices) {
            val dist = abs(x - stepXs[i])
            if (dist < bestDist) {
                bestDist = dist
                best = i
            }
        }
        return best
    }

    /**
     * Clamps x to the track and converts it linearly, truncating to whole minutes. On a 40 to 400
     * track, x = 220 gives a fraction of 0.5 and 45 minutes, and x = 500 gives 90. The listener is
     * notified and the view redrawn only when the whole-minute value changes.
     */
    private fun updateValueFromX(x: Float) {
        val clamped = MathUtils.clamp(x, trackStart.toFloat(), trackEnd.toFloat())
        val fraction = (clamped - trackStart) / trackWidth
        val minutes = (fraction * 90f).toInt().coerceIn(0, 90)
        if (minutes != value) {
            value = minutes
            listener?.onValueChanged(minutes)
            invalidate()
        }
    }

    /**
     * Paints the grey full track first, then the active part up to the value, then a tick and a
     * label per step, and finally the thumb on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f

        trackPaint.color = Theme.getColor(Theme.key_switchTrack)
        canvas.drawRect(
            trackStart.toFloat(), centerY - trackHeight / 2f,
            trackEnd.toFloat(), centerY + trackHeight / 2f, trackPaint
        )
        trackPaint.color = Theme.getColor(Theme.key_switchTrackChecked)
        // activeEnd also serves as the thumb centre below.
        val activeEnd = trackStart + (value.toFloat() / 90f) * trackWidth
        canvas.drawRect(
            trackStart.toFloat(), centerY - trackHeight / 2f,
            activeEnd, centerY + trackHeight / 2f, trackPaint
        )

        for (i in stepXs.indices) {
            val sx = stepXs[i]
            val minutes = minuteSteps[i]
            // Ticks at or below the value use the active colour, but a label is highlighted only
            // when the value equals its step exactly, so at 45 no label is highlighted.
            trackPaint.color = if (minutes <= value)
                Theme.getColor(Theme.key_switchTrackChecked)
            else
                Theme.getColor(Theme.key_switchTrack)
            canvas.drawRect(
                sx - AndroidUtilities.dp(1f), centerY - trackHeight,
                sx + AndroidUtilities.dp(1f), centerY + trackHeight, trackPaint
            )

            val label = stepLabels[i]
            val textWidth = labelPaint.measureText(label)
            labelPaint.color = if (value == minutes)
                Theme.getColor(Theme.key_windowBackgroundWhiteValueText)
            else
                Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2)
            // The first and last labels are shifted inward by half their width, so they end at the
            // track edges instead of centring on the end ticks and overhanging the padding.
            val labelX = when {
                i == 0 -> trackStart + textWidth / 2
                i == stepLabels.size - 1 -> trackEnd - textWidth / 2
                else -> sx
            }
            canvas.drawText(label, labelX, centerY - AndroidUtilities.dp(16f), labelPaint)
        }

        thumbPaint.color = Theme.getColor(Theme.key_switchTrackChecked)
        canvas.drawCircle(activeEnd, centerY, thumbRadius.toFloat(), thumbPaint)
        // The pressed halo is 1.5 times the thumb radius at alpha 80; alpha is reset to 255
        // afterwards because the same paint draws the solid thumb on the next frame.
        if (pressed) {
            thumbPaint.color = Theme.getColor(Theme.key_switchTrackChecked)
            thumbPaint.alpha = 80
            canvas.drawCircle(activeEnd, centerY, thumbRadius * 1.5f, thumbPaint)
            thumbPaint.alpha = 255
        }
    }

    /**
     * Width is taken as offered. Height uses the exact size when one is given, and otherwise 12 +
     * 16 + 4 + 24 = 56dp for label, spacing, track and thumb, even under AT_MOST.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val labelHeight = AndroidUtilities.dp(12f)
        val labelSpacing = AndroidUtilities.dp(16f)
        val thumbDiameter = AndroidUtilities.dp(24f)
        val desiredHeight = labelHeight + labelSpacing + trackHeight + thumbDiameter
        setMeasuredDimension(
            w,
            when (hMode) {
                MeasureSpec.EXACTLY -> h
                MeasureSpec.AT_MOST -> desiredHeight
                else -> desiredHeight
            }
        )
    }

    /**
     * Step positions depend only on the width, so they are recomputed here to keep drawing and hit
     * testing in line with the current size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computeStepPositions()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            // Down is tested in order: a hit on the thumb, then the band around the track, then
            // the step columns; the first match claims the gesture.
            MotionEvent.ACTION_DOWN -> {
                // A press on the thumb starts a drag at once, so a release without moving keeps
                // the current value.
                val thumbX = trackStart + (value.toFloat() / 90f) * trackWidth
                val dist = sqrt(
                    (x - thumbX).toDouble().pow(2.0) + (y - height / 2).toDouble().pow(2.0)
                )
                if (dist <= touchRadius) {
                    pressed = true
                    downX = x
                    moved = true
                    parent.requestDisallowInterceptTouchEvent(true)
                    invalidate()
                    return true
                }
                // A press inside the band of plus or minus touchRadius around the centre line, and
                // within the track's x range, waits as a tap; moved stays false until the finger
                // passes touchSlop.
                if (y >= height / 2 - touchRadius && y <= height / 2 + touchRadius &&
                    x in trackStart.toFloat()..trackEnd.toFloat()) {
                    pressed = true
                    downX = x
                    moved = false
                    parent.requestDisallowInterceptTouchEvent(true)
                    invalidate()
                    return true
                }
                // Reached only outside that band or beyond the track ends, for example in the 16dp
                // side padding. A press within 20dp horizontally of a step selects that step at
                // once without setting pressed, so the later move and up events return false.
                val hitRadius = AndroidUtilities.dp(20f).toFloat()
                for (i in stepXs.indices) {
                    val dX = abs(x - stepXs[i])
                    if (dX <= hitRadius) {
                        value = minuteSteps[i]
                        listener?.onValueSelected(i, value)
                        invalidate()
                        return true
                    }
                }
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressed) {
                    // A pending tap becomes a drag once the finger moves more than touchSlop (8dp)
                    // horizontally from downX; after that, each move sets the value.
                    if (!moved && abs(x - downX) > touchSlop) {
                        moved = true
                    }
                    if (moved) {
                        updateValueFromX(x)
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    return true
                }
                return false
            }
            // Cancel ends the gesture in the same way as a release.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pressed) {
                    pressed = false
                    parent.requestDisallowInterceptTouchEvent(false)
                    // A tap that never moved snaps to the step nearest downX: on a 40 to 400
                    // track, a tap at 200 is nearest 160 and selects 30 minutes. After a drag, the
                    // final value is reported again through onValueChanged.
                    if (!moved) {
                        val idx = nearestStepIndex(downX)
                        value = minuteSteps[idx]
                        listener?.onValueSelected(idx, value)
                    } else {
                        listener?.onValueChanged(value)
                    }
                    invalidate()
                    return true
                }
                return false
            }
        }
        // Any other action falls through to the default View handling.
        return super.onTouchEvent(event)
    }

    /**
     * onValueChanged carries whole minutes from drags; onValueSelected carries the step index and
     * its minutes from snaps.
     */
    interface TimerSliderListener {
        fun onValueChanged(minutes: Int)
        fun onValueSelected(index: Int, minutes: Int)
    }

    private data class FloatRange(val start: Float, val end: Float)
}
