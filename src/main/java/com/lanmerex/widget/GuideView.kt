/*
 * Draws a dark, rounded tooltip bubble with an arrow next to an anchor view, inside an overlay
 * that fills the size it is given and holds one private TextView. show keeps a weak reference to
 * the anchor and posts showGuide, which snapshots the anchor's screen position and size, makes the
 * text visible and schedules the auto-hide. Making the text visible triggers layout. onLayout
 * turns the snapshot into local coordinates and places and clamps the bubble and arrow, and onDraw
 * paints them. A layout change of the anchor, checkAnchor, dismiss or the timeout runs hideGuide.
 * The text view's visibility is the showing state.
 */
package com.lanmerex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.lanmerex.common.AutoSizeEtx

import java.lang.ref.WeakReference

import kotlin.math.min

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.R

class GuideView : ViewGroup, View.OnLayoutChangeListener {

    /**
     * All sizes are pixels. toTop puts the bubble above the anchor instead of below it. The
     * paddings surround the text inside the bubble, duration is the auto-hide delay in
     * milliseconds, and rightMargin shifts the bubble left after right-edge clamping.
     */
    data class GuideConfig(
        val toTop: Boolean = false,
        val paddingStart: Int = AutoSizeEtx.dp(12f),
        val paddingTop: Int = AutoSizeEtx.dp(12f),
        val paddingEnd: Int = AutoSizeEtx.dp(12f),
        val paddingBottom: Int = AutoSizeEtx.dp(12f),
        val duration: Long = 4000,
        val maxTextWidthPx: Int = AutoSizeEtx.dp(145f),
        val rightMargin: Int = 0,
    )

    /**
     * Held weakly so a pending guide does not keep the anchor alive; if the anchor has been
     * collected, showGuide hides instead of showing.
     */
    private var anchorRef: WeakReference<View>? = null

    interface GuideCallback {
        fun onGuideStart()
        fun onGuideEnd()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // ViewGroups skip onDraw by default, and the arrow and bubble are painted there.
        setWillNotDraw(false)
        arrowDrawable = ContextCompat.getDrawable(context, R.drawable.arrow_guide)
        bubbleDrawable = GradientDrawable().apply {
            // The eight values are an x and a y radius for each of the four corners, all equal to
            // cornerRadius. cornerRadius is already set here because property initialisers run
            // before this constructor body.
            val array = FloatArray(8) {
                this@GuideView.cornerRadius
            }
            cornerRadii = array
            setColor(Color.parseColor("#99000000"))
        }
        textView = TextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(12f))
            setTextColor(0xffffffff.toInt())
            // The flag is opened only around this call, so the text view is the only child the
            // addView overrides let through. Starting it GONE means the guide begins hidden.
            allowAddView = true
            addView(this)
            visibility = View.GONE
            allowAddView = false
        }
    }

    var guideCallback: GuideCallback? = null

    // Only the internal text view may be added as a child
    private var allowAddView: Boolean = false

    private var text: CharSequence? = null

    private val textView: TextView

    private var cornerRadius: Float = AutoSizeEtx.dpf2(8f)

    private var config: GuideConfig = DEFAULT_CONFIG

    private val arrowDrawable: Drawable?

    private val location: IntArray = IntArray(2)

    private val selfLocation: IntArray = IntArray(2)

    /**
     * Holds the anchor's screen x and y, then its measured width and height, captured once per
     * showGuide.
     */
    private val anchorLocation: IntArray = IntArray(4)

    /**
     * Int.MIN_VALUE in left means the view has not been laid out yet, which forces the first
     * onLayout to read this view's screen position.
     */
    private val lastBounds = Rect(Int.MIN_VALUE, 0, 0, 0)

    private val bubbleDrawable: Drawable

    private val hideRunnable = Runnable {
        hideGuide()
    }

    private val showRunnable = Runnable {
        showGuide()
    }

    private val dismissIfGone = Runnable {
        hideRunnable.run()
    }

    /**
     * Cancels any pending show or hide, then posts showGuide: after 300 ms while this view has no
     * measured size yet, otherwise on the next message-loop turn. Calling show again before that
     * replaces the anchor, text and config, so only the last call takes effect. A null config
     * means the defaults.
     */
    fun show(arch: View, content: String, config: GuideConfig?) {
        if (isShowing()) {
            removeCallbacks(hideRunnable)
        }
        anchorRef = WeakReference(arch)
        this.text = content
        this.config = config ?: DEFAULT_CONFIG
        removeCallbacks(showRunnable)
        removeCallbacks(hideRunnable)
        if (measuredWidth == 0 || measuredHeight == 0) {
            postDelayed(showRunnable, 300L)
        } else {
            post(showRunnable)
        }
    }

    /**
     * Hides immediately and drops anything pending. hideGuide runs even when nothing is showing,
     * so onGuideEnd can fire without a matching onGuideStart.
     */
    fun dismiss() {
        removeCallbacks(showRunnable)
        removeCallbacks(hideRunnable)
        hideRunnable.run()
    }

    fun isShowing(): Boolean {
        return !textView.isGone
    }

    /**
     * While showing, this posts the dismissal without looking at the anchor.
     */
    fun checkAnchor() {
        if (isShowing()) {
            post(dismissIfGone)
        }
    }

    /**
     * Each addView overload silently drops the child unless allowAddView is set.
     */
    override fun addView(child: View) {
        if (!allowAddView) return
        super.addView(child)
    }

    override fun addView(child: View, index: Int) {
        if (!allowAddView) return
        super.addView(child, index)
    }

    override fun addView(child: View, width: Int, height: Int) {
        if (!allowAddView) return
        super.addView(child, width, height)
    }

    override fun addView(child: View, params: LayoutParams) {
        if (!allowAddView) return
        super.addView(child, params)
    }

    override fun addView(child: View, index: Int, params: LayoutParams) {
        if (!allowAddView) return
        super.addView(child, index, params)
    }

    override fun onDraw(canvas: Canvas) {
        if (textView.isGone) {
            return
        }
        arrowDrawable?.let {
            if (config.toTop) {
                // Above a bubble that sits below the anchor, the arrow is drawn as it is. Below a
                // bubble that sits above the anchor, it is rotated 180 degrees about its own
                // centre so it faces the other way.
                canvas.withSave {
                    val bounds = it.bounds
                    canvas.rotate(
                        180f,
                        bounds.centerX().toFloat(),
                        bounds.centerY().toFloat()
                    )
                    it.draw(canvas)
                }
            } else {
                it.draw(canvas)
            }
        }
        // The bubble is painted after the arrow, so it lies on top wherever the two overlap.
        bubbleDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (textView.isGone) {
            return
        }
        val rect = lastBounds
        // This view's screen position is read again only when its own bounds change.
        if (rect.left == Int.MIN_VALUE
            || rect.left != l
            || rect.top != t
            || rect.right != r
            || rect.bottom != b
        ) {
            rect.set(l, t, r, b)
            getLocationOnScreen(selfLocation)
        }
        // Converts the anchor's screen position into this view's coordinates.
        val selfX = anchorLocation[0] - selfLocation[0]
        val selfY = anchorLocation[1] - selfLocation[1]

        val arrowHeight = (arrowDrawable?.intrinsicHeight ?: 0)
        val centerX = selfX + anchorLocation[2] / 2

        // The bubble is the text width plus paddings, centred on the anchor. Example: centerX
        // 1040, text 200 wide, paddings 36 gives left 904 and right 1176. In a 1080-wide view the
        // next step shifts both by 96, to 808 and 1080.
        var left = centerX - textView.measuredWidth / 2 - config.paddingStart
        var right = centerX + textView.measuredWidth / 2 + config.paddingEnd
        var top: Int
        var bottom: Int
        if (config.toTop) {
            bottom = selfY - arrowHeight
            top = bottom - (textView.measuredHeight + config.paddingTop + config.paddingBottom)
        } else {
            top = selfY + anchorLocation[3] + arrowHeight
            bottom = top + (textView.measuredHeight + config.paddingTop + config.paddingBottom)
        }

        if (right > measuredWidth) {
            val translate = right - measuredWidth
            right -= translate
            left -= translate
        }
        if (config.rightMargin > 0) {
            right -= config.rightMargin
            left -= config.rightMargin
        }


        // Unlike the right edge, a negative left is pinned to 0 and the bubble is widened by the
        // same amount rather than shifted. A negative top below is handled the same way.
        if (left < 0) {
            val translate = -left
            left = 0
            right += translate
        }
        if (bottom > measuredHeight) {
            val translate = bottom - measuredHeight
            bottom -= translate
            top -= translate
        }
        if (top < 0) {
            val translate = -top
            top = 0
            bottom += translate
        }

        // arrowBottom is the gap between the bubble's bottom and the anchor's top. The arrow gets
        // empty bounds if the gap is shorter than the arrow or the arrow would overlap a rounded
        // corner. The bubble then moves down to close the gap, capped so its bottom stays inside
        // this view. Otherwise the arrow takes its full height just under the bubble.
        if (config.toTop) {
            arrowDrawable?.let {
                val arrowBottom = selfY - bottom
                if (arrowBottom < it.intrinsicHeight
                    || (centerX - it.intrinsicWidth / 2) < (left + cornerRadius)
                    || (centerX + it.intrinsicWidth / 2) > (right - cornerRadius)
                ) {
                    it.setBounds(0, 0, 0, 0)
                    if (arrowBottom > 0) {
                        val translate = min(arrowBottom, measuredHeight - bottom)
                        top += translate
                        bottom += translate
                    }

                } else {
                    it.setBounds(
                        centerX - it.intrinsicWidth / 2,
                        bottom,
                        centerX + it.intrinsicWidth / 2,
                        bottom + it.intrinsicHeight
                    )
                }
            }
        } else {
            arrowDrawable?.let {
                // This mirrors the case above. arrowTop minus the anchor height is the gap between
                // the anchor's bottom and the bubble's top. When the arrow cannot fit, the bubble
                // moves up by that gap, capped by top so it does not go above 0.
                val arrowTop = top - selfY
                if ((arrowTop - anchorLocation[3]) < it.intrinsicHeight
                    || (centerX - it.intrinsicWidth / 2) < (left + cornerRadius)
                    || (centerX + it.intrinsicWidth / 2) > (right - cornerRadius)
                ) {
                    it.setBounds(0, 0, 0, 0)
                    if ((arrowTop - anchorLocation[3]) > 0) {
                        val translate = min((arrowTop - anchorLocation[3]), top)
                        bottom -= translate
                        top -= translate
                    }
                } else {
                    it.setBounds(
                        centerX - it.intrinsicWidth / 2,
                        top - it.intrinsicHeight,
                        centerX + it.intrinsicWidth / 2,
                        top
                    )
                }
            }
        }
        bubbleDrawable.setBounds(left, top, right, bottom)
        // The text gets the bubble rectangle minus the paddings, so a bubble widened by the left
        // clamp also widens the text box.
        textView.layout(
            left + config.paddingStart, top + config.paddingTop,
            right - config.paddingEnd, bottom - config.paddingBottom
        )
    }

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Any layout change of the anchor dismisses the guide, because the snapshot taken in
        // showGuide is never refreshed. Layout changes reported by other views only unregister
        // this listener.
        if (isShowing()) {
            if (anchorRef?.get() == v) {
                // Posting defers the hide to a later message-loop turn instead of running it
                // inside this callback.
                post(dismissIfGone)
            } else {
                v?.removeOnLayoutChangeListener(this)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)

        var heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)

        // The view fills the size it is given, and falls back to the display size when
        // unconstrained. The text view is measured only while visible, using the parent's specs,
        // and its width is capped by maxWidth from the config.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = AndroidUtilities.displaySize.x
        }

        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = AndroidUtilities.displaySize.y
        }

        if (textView.isGone) {
            //nothing
        } else {
            measureChild(textView, widthMeasureSpec, heightMeasureSpec)
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    private fun hideGuide() {
        guideCallback?.onGuideEnd()
        // Going GONE is what isShowing, onMeasure, onLayout and onDraw check, and it requests a
        // new layout.
        textView.visibility = View.GONE
        text = null
        anchorRef?.get()?.removeOnLayoutChangeListener(this)
        anchorRef = null
    }

    private fun showGuide() {
        // If the anchor has been collected, the guide hides and nothing is scheduled.
        val anchor = anchorRef?.get()
        if (anchor == null) {
            if (isShowing()) {
                hideRunnable.run()
            }
            return
        }
        textView.text = text
        textView.maxWidth = config.maxTextWidthPx
        textView.isVisible = true
        anchor.getLocationOnScreen(anchorLocation)
        anchorLocation[2] = anchor.measuredWidth
        anchorLocation[3] = anchor.measuredHeight
        anchor.addOnLayoutChangeListener(this)

        // The auto-hide timer starts when the guide actually appears, not when show is called.
        postDelayed(hideRunnable, config.duration)
        guideCallback?.onGuideStart()
    }

    companion object {

        private val DEFAULT_CONFIG = GuideConfig()

    }
}
