/*
 * A single-child frame layout that acts as both nested-scrolling parent and nested-scrolling
 * child, so a horizontal over-drag of its inner scroller pulls the container sideways by up to
 * maxDragWidth pixels. The inner scroller's callbacks reach onNestedPreScroll and onNestedScroll,
 * which first decide whether the gesture is horizontal and then move scrollX through the damped
 * scrollBy and the clamped scrollTo. Whatever is left over goes to the container's own nested
 * parent through childHelper. Crossing hapticThreshold vibrates once, and releasing while still
 * past it posts onChildDragListener after springBack animates scrollX back to 0. Every layout,
 * scroll change and skin change repositions ArrowDrawable, which draws a curved bulge at the
 * visible right edge.
 */
package com.lanmerex.explore.view.drag

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper

import com.lanmerex.common.AutoSizeEtx

import skin.support.widget.SkinCompatFrameLayout

import org.lanmerex.im.R

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Implements the legacy parent and child interfaces: parentHelper records the axes accepted from
 * the inner view, and childHelper forwards scrolls and flings to whatever parent encloses this
 * container.
 */
class HorizontalDragContainer : SkinCompatFrameLayout,
                                NestedScrollingParent,
                                NestedScrollingChild {

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(
        context,
        attrs,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {

        // Upper bound for scrollX, enforced in scrollTo; also the scale of the damping curve in
        // scrollBy and the arrow's intrinsic width.
        private val maxDragWidth = AutoSizeEtx.dp(24f)

        fun getMaxDragWidth(): Int {
            return maxDragWidth
        }

        // A drag past this scrollX vibrates once, and a release while still past it notifies the
        // listener.
        private val hapticThreshold = AutoSizeEtx.dp(20f)

        private fun notifyListener(
            listener: OnChildDragListener,
            container: HorizontalDragContainer
        ) {
            listener.onChildDrag(container)
        }

        private fun applyAnimatedScroll(
            container: HorizontalDragContainer,
            it: ValueAnimator
        ) {
            // Values that are not Int are ignored; negative values are raised to 0, and scrollTo
            // then caps them at maxDragWidth.
            val animationValue = (it.animatedValue as? Int) ?: return
            container.scrollTo(
                max(0, animationValue),
                0
            )

        }
    }

    private val parentHelper = NestedScrollingParentHelper(this)
    private val childHelper = NestedScrollingChildHelper(this)

    /**
     * Absolute deltas summed since onNestedScrollAccepted; they decide whether the gesture is
     * horizontal enough to start dragging.
     */
    private var totalDeltaX = 0
    private var totalDeltaY = 0
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var isDragging = false

    /**
     * Set once scrollX passes hapticThreshold and cleared when it drops back, so each crossing
     * vibrates only once.
     */
    private var hapticTriggered = false

    /**
     * Fractional part of the damped scroll steps, carried into the next scrollBy so slow drags are
     * not rounded away to zero.
     */
    private var pendingDragX = 0.0

    private var scrollAnimator: ValueAnimator? = null

    private var arrowDrawable: ArrowDrawable? = null

    var onChildDragListener: OnChildDragListener? = null

    init {
        arrowDrawable = ArrowDrawable(context)
        arrowDrawable?.callback = this
        // A FrameLayout with no background skips onDraw, and onDraw is the only place the arrow is
        // painted.
        setWillNotDraw(false)
        isNestedScrollingEnabled = true
    }

    /**
     * Animates scrollX from its current value to 0 over 200 ms, decelerating; the animator is kept
     * so a new drag can cancel it.
     */
    private fun springBack() {
        if (scrollX == 0) {
            return
        }
        // Stops any earlier spring so two animators never fight over scrollX.
        cancelScrollAnimator()


        val animator = ValueAnimator.ofInt(
            scrollX,
            0
        )
        animator.addUpdateListener {
            applyAnimatedScroll(
                this,
                it
            )
        }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 200
        animator.start()
        scrollAnimator = animator
    }

    override fun applySkin() {
        super.applySkin()
        // Re-reads the icon and colour for the new skin and rebuilds the bounds and path with
        // them.
        arrowDrawable?.let {
            it.loadResources()
            it.attachTo(this)
        }
        invalidate()
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // The dispatch methods pass through to childHelper, so the container's own nested parent
        // sees what the inner scroller reports.
        return childHelper.dispatchNestedFling(
            velocityX,
            velocityY,
            consumed
        )
    }

    override fun dispatchNestedPreFling(
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return childHelper.dispatchNestedPreFling(
            velocityX,
            velocityY
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(
            dx,
            dy,
            consumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(
            context,
            attrs
        )
    }

    override fun getNestedScrollAxes(): Int {
        return parentHelper.nestedScrollAxes
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        arrowDrawable?.draw(canvas)
    }


    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Only the first child is placed, at the padding plus its start and top margins; scrolling
        // is done with scrollX, not by moving the child.
        if (childCount == 0) return
        val child: View = getChildAt(0)
        if (child.visibility == GONE) return
        // The cast holds because both generateLayoutParams overrides return margin-aware params.
        val lp = child.layoutParams as MarginLayoutParams
        val childLeft = paddingLeft + lp.marginStart
        val childTop = paddingTop + lp.topMargin
        child.layout(
            childLeft,
            childTop,
            childLeft + child.measuredWidth,
            childTop + child.measuredHeight
        )
        // Width or height may have changed, so the arrow path is rebuilt.
        arrowDrawable?.attachTo(this)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        if (childCount == 0) {
            super.onMeasure(
                widthMeasureSpec,
                heightMeasureSpec
            )
            return
        }
        val child = getChildAt(0)
        if (child.visibility == GONE) {
            super.onMeasure(
                widthMeasureSpec,
                heightMeasureSpec
            )
            return
        }
        // The single child is measured with the parent specs, and the container then sizes itself
        // around it plus padding.
        measureChildWithMargins(
            child,
            widthMeasureSpec,
            0,
            heightMeasureSpec,
            0
        )
        setMeasuredDimension(
            resolveMeasuredSize(
                MeasureSpec.getMode(widthMeasureSpec),
                MeasureSpec.getSize(widthMeasureSpec),
                child.measuredWidth,
                paddingStart + paddingEnd
            ), resolveMeasuredSize(
                MeasureSpec.getMode(heightMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec),
                child.measuredHeight,
                paddingTop + paddingBottom
            )
        )
    }

    private fun resolveMeasuredSize(
        mode: Int,
        size: Int,
        childSize: Int,
        padding: Int
    ): Int {
        // For example, AT_MOST 300 with a 250 px child and 16 px padding gives min(300, 266) =
        // 266.
        return when (mode) {
            MeasureSpec.EXACTLY  -> size
            MeasureSpec.AT_MOST  -> min(
                size,
                childSize + padding
            )

            MeasureSpec.UNSPECIFIED -> childSize + padding
            else                 -> size
        }
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return dispatchNestedFling(
            velocityX,
            velocityY,
            consumed
        )
    }

    override fun onNestedPreFling(
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return dispatchNestedPreFling(
            velocityX,
            velocityY
        )
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        // Until dragging starts, deltas accumulate; with a touch slop of 8, two moves of dx -3 and
        // -6 with dy 1 each give 9 against 2, so dragging begins.
        if (!isDragging) {
            totalDeltaX += abs(dx)
            totalDeltaY += abs(dy)
            if (totalDeltaX > totalDeltaY && totalDeltaX >= touchSlop) {
                isDragging = true
                cancelScrollAnimator()
                // Once dragging is horizontal, ancestors are asked not to intercept touches.
                requestDisallowInterceptTouchEvent(true)
            }
        }

        // While the container is pulled out and the finger moves back (dx < 0), the pull is undone
        // before the inner view scrolls: with scrollX 10 and dx -15, consumedX is -10, scrollX
        // returns to 0 and -5 is passed on.
        if (isDragging && scrollX > 0 && dx < 0) {
            val consumedX = -min(
                scrollX,
                -dx
            )
            scrollBy(
                consumedX,
                0
            )

            // Dropping back under the threshold re-arms the haptic, so the next crossing vibrates
            // again.
            if (scrollX <= hapticThreshold && hapticTriggered) {
                hapticTriggered = false
            }

            consumed[0] = consumedX
            val remainingDx = dx - consumedX
            val childConsumed = IntArray(2)
            // The rest goes up to the outer parent, and its consumption is added to what the
            // container took.
            dispatchNestedPreScroll(
                remainingDx,
                dy,
                childConsumed,
                null
            )
            consumed[0] += childConsumed[0]
            consumed[1] = childConsumed[1]
            return
        }
        dispatchNestedPreScroll(
            dx,
            dy,
            consumed,
            null
        )
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // While dragging, the horizontal scroll the inner view could not use moves the container
        // instead; a positive dxUnconsumed goes through the damped path.
        if (isDragging) {
            if (dxUnconsumed != 0) {
                scrollBy(
                    dxUnconsumed,
                    0
                )

                if (scrollX > hapticThreshold) {
                    if (!hapticTriggered) {
                        hapticTriggered = true
                        performHapticFeedback(
                            HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                    }
                } else {
                    hapticTriggered = false
                }
            }
            // The outer parent is told all horizontal movement was consumed, so it does not scroll
            // horizontally as well.
            childHelper.dispatchNestedScroll(
                dxConsumed + dxUnconsumed,
                dyConsumed,
                0,
                dyUnconsumed,
                null
            )
        } else {
            childHelper.dispatchNestedScroll(
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                null
            )
        }
    }

    override fun onNestedScrollAccepted(
        child: View,
        target: View,
        axes: Int
    ) {
        // Each nested gesture starts its direction check from zero.
        totalDeltaX = 0
        totalDeltaY = 0
        parentHelper.onNestedScrollAccepted(
            child,
            target,
            axes
        )
        // Starts nested scrolling upward with the same axes, so this container passes movement on
        // to its own parent.
        startNestedScroll(axes)
    }

    override fun onScrollChanged(
        l: Int,
        t: Int,
        oldl: Int,
        oldt: Int
    ) {
        super.onScrollChanged(
            l,
            t,
            oldl,
            oldt
        )
        arrowDrawable?.attachTo(this)
    }

    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int
    ): Boolean {
        // Accepts any axes while enabled; the direction check happens later in onNestedPreScroll.
        return isEnabled
    }

    override fun onStopNestedScroll(target: View) {
        parentHelper.onStopNestedScroll(target)
        stopNestedScroll()
        isDragging = false
        // Whatever the drag reached, the container always animates back to 0 on release.
        springBack()

        // Only a release past the threshold notifies the listener; the call is posted, so it runs
        // after this callback returns.
        if (hapticTriggered) {
            hapticTriggered = false
            onChildDragListener?.let {
                post { notifyListener(it, this) }
            }
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Layout and measure use only the first child, so a second one is refused.
        if (childCount > 1) {
            throw IllegalStateException("must one child")
        }
    }

    override fun scrollBy(x: Int, y: Int) {
        // Outward steps shrink as the pull deepens: damping = 0.3 + 0.7·(scrollX/max)^1.6, so 10
        // px moves 7 px at scrollX 0, about 4.7 px at half of max, and 0 at max.
        if (x > 0) {
            val penetration = scrollX / maxDragWidth.toDouble()
            val damping = 0.3 + 0.7 * penetration.pow(1.6)
            val step = x * (1 - damping) + pendingDragX
            val wholeStep = step.toInt()
            pendingDragX = step - wholeStep
            super.scrollBy(wholeStep, y)
        } else {
            super.scrollBy(x, y)
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        // Every scroll path, including View.scrollBy and the spring animator, ends here and is
        // clamped to 0..maxDragWidth.
        super.scrollTo(
            max(0, min(x, maxDragWidth)),
            y
        )
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    /**
     * Cancels a running spring and drops the reference, so springBack and a new drag both start
     * from a clean state.
     */
    private fun cancelScrollAnimator() {
        val animator = scrollAnimator
        if (animator != null) {
            if (animator.isRunning) {
                animator.cancel()
            }
            this.scrollAnimator = null
        }
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // Plain params are wrapped as MarginLayoutParams so the cast in onLayout succeeds.
        return MarginLayoutParams(p)
    }

    /**
     * Called at most once per released gesture, after a drag past hapticThreshold.
     */
    fun interface OnChildDragListener {
        fun onChildDrag(container: View)
    }


    /**
     * Draws a filled curve that grows out of the container's visible right edge as scrollX
     * increases, with an arrow icon inside it.
     */
    class ArrowDrawable(private val context: Context) : Drawable() {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val path = Path()
        private var arrowIcon: Drawable? = null

        /**
         * The bounds width is scrollX times 2.75, so with scrollX 20 the bounds are 55 px wide;
         * the curve itself reaches only halfway, about 27 px.
         */
        private val widthRatio: Float = 2.75f
        private val iconOffsetRatio: Float = 0.55f

        init {
            loadResources()
        }

        fun attachTo(view: HorizontalDragContainer) {
            // The canvas is shifted by scrollX, so width + scrollX is the visible right edge; at
            // scrollX 0 the bounds are empty.
            val offset = if (view.scrollX > 0) (view.scrollX * widthRatio).toInt() else 0
            val right = view.width + view.scrollX
            val left = right - offset
            setBounds(
                left,
                0,
                right,
                min(view.height, AutoSizeEtx.dp(100f))
            )
            val bounds = getBounds()
            path.reset()
            // The path runs from the top-right corner through a quadratic curve whose control
            // point sits at the left middle, ends at the bottom-right, and closes along the right
            // edge.
            path.moveTo(
                bounds.right.toFloat(),
                bounds.top.toFloat()
            )
            path.quadTo(
                bounds.left.toFloat(),
                (bounds.top + bounds.height() / 2).toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat()
            )
            path.close()

            // Without an icon, only the curve is drawn.
            val icon = arrowIcon ?: return
            // The icon's left edge sits 55% of the way across the bounds plus 6 dp, and it is
            // centred in a height capped at 100 dp.
            val x = (bounds.left + bounds.width() * iconOffsetRatio).toInt() + AutoSizeEtx.dp(6f)
            val y = bounds.top + (bounds.height() - icon.intrinsicHeight) / 2
            icon.setBounds(
                x,
                y,
                x + icon.intrinsicWidth,
                y + icon.intrinsicHeight
            )
        }

        override fun getIntrinsicWidth(): Int {
            return getMaxDragWidth()
        }

        /**
         * Called from init and again from applySkin, so the icon and fill colour follow the
         * current skin.
         */
        fun loadResources() {
            arrowIcon = ContextCompat.getDrawable(
                context,
                R.drawable.ic_lanmerex_drag_arrow
            )

            paint.color = ContextCompat.getColor(
                context,
                R.color.groupcreate_spanBackground
            )
        }

        override fun draw(canvas: Canvas) {
            canvas.drawPath(
                path,
                paint
            )
            arrowIcon?.draw(canvas)
        }

        override fun getOpacity(): Int {
            // The path is anti-aliased and the colour may have alpha, so the drawable is reported
            // as translucent.
            return PixelFormat.TRANSLUCENT
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }
    }
}
