/*
 * Stacks visible children top to bottom like a column and floats an internal tip text view. The
 * tip either sits on top of a child that implements TipChild or takes an extra strip at the
 * bottom, aligned to the end. onMeasure picks the host child, stores it in overlappingChild and
 * fills offset, and onLayout reads both. Layout therefore relies on the measure pass that came
 * just before it. Every child's params are cast to MarginLayoutParams, which the
 * generateLayoutParams overrides provide.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import com.lanmerex.common.AutoSizeEtx
import skin.support.widget.SkinCompatFrameLayout
import org.lanmerex.im.R
import kotlin.math.max
import kotlin.math.min

class FloatShowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SkinCompatFrameLayout(context, attrs, defStyle) {
    /**
     * Child chosen in onMeasure to host the tip, or null when the tip takes the bottom strip; it
     * is cleared if that child is removed.
     */
    private var overlappingChild: View? = null

    /**
     * Tip position relative to the host child's top-left corner, written during measure.
     */
    private val offset = Point()

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child == overlappingChild) {
            overlappingChild = null
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var totalHeight = 0
        var maxChildWidth = 0

        children.forEach {
            if (it.visibility == GONE) {
                return@forEach
            }

            // Each child is measured against the full parent spec with no used space, so children
            // do not shrink one another.
            measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, 0)
            maxChildWidth = max(it.measuredWidth, maxChildWidth)

            // The tip's height is left out here because it is added later as either zero or
            // TIPS_HEIGHT.
            if (it != messageView) {
                val margin = it.layoutParams as MarginLayoutParams
                totalHeight += it.measuredHeight + margin.topMargin + margin.bottomMargin
            }
        }

        // obey exactly behavior
        maxWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> maxWidth
            // Example: AT_MOST 400 with a widest child of 250 gives 250; UNSPECIFIED also gives
            // 250; EXACTLY gives 400.
            MeasureSpec.AT_MOST -> min(maxWidth, maxChildWidth)
            else -> maxChildWidth
        }

        overlappingChild = null
        messageView.apply {
            if (isGone == false) {
                // Inside apply, children resolves to this layout's own children, not the tip's,
                // because a TextView has none; only the first TipChild that accepts the tip is
                // used.
                children.forEach {
                    if (it.isGone) {
                        return@forEach
                    }
                    if (it !is TipChild) {
                        return@forEach
                    }

                    if (it.shouldPinToEnd()) {
                        // Pinning needs room beside the child: with maxWidth 300, a child 200 wide
                        // and a tip 80 wide, 100 > 80, so the tip is placed.
                        if (maxWidth - it.measuredWidth <= messageView.measuredWidth) {
                            return@forEach
                        }

                        val itLayoutParams = it.layoutParams as MarginLayoutParams
                        // Example: with 16px start and end margins, x = 300 - 80 - 32 = 188, and
                        // onLayout adds childLeft; y aligns the bottoms of the tip and the child.
                        offset.x = maxWidth - messageView.measuredWidth - itLayoutParams.marginStart - itLayoutParams.marginEnd
                        offset.y = it.measuredHeight - messageView.measuredHeight
                        overlappingChild = it
                        return@apply
                    } else {
                        // The child writes into offset and returns true only if it accepted the
                        // tip.
                        if (!it.tryPlaceTip(messageView, maxWidth, offset)) {
                            return@forEach
                        }

                        overlappingChild = it
                        return@apply
                    }
                }
            }
        }


        var msgTipsHeight = 0
        // The bottom strip is reserved only when the tip is visible and no child hosts it.
        if (overlappingChild == null) {
            msgTipsHeight = messageView.takeUnless { it.isGone }?.let {
               TIPS_HEIGHT
            }?: 0
        }

        maxHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> maxHeight
            MeasureSpec.AT_MOST -> min(totalHeight + msgTipsHeight, maxHeight)
            else -> totalHeight + msgTipsHeight
        }

        setMeasuredDimension(maxWidth, maxHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var offsetY = 0
        children.forEach {
            if (it == messageView) {
                return@forEach
            }

            if (it.isGone) {
                return@forEach
            }

            val params = it.layoutParams as MarginLayoutParams

            val childLeft = paddingStart + params.marginStart
            val childTop = paddingTop + params.topMargin + offsetY

            it.layout(childLeft, childTop, childLeft + it.measuredWidth, childTop + it.measuredHeight)
            // After layout, height equals the measured height, so offsetY moves down by the whole
            // margin box.
            offsetY += params.topMargin + params.bottomMargin + it.height

            // The hosted tip is laid out relative to where its host child was just placed.
            if (it == overlappingChild) {
                val tipsX = childLeft + offset.x
                val tipsY = childTop + offset.y
                messageView.layout(tipsX, tipsY, tipsX + messageView.measuredWidth, tipsY + messageView.measuredHeight)
            }
        }

        if (overlappingChild == null && !messageView.isGone) {
            val tipsX = measuredWidth - messageView.measuredWidth - TIPS_END_MARGIN
            // Centers the tip inside the last TIPS_HEIGHT of the view; for example, a 20dp tip in
            // the 38dp strip sits 9dp below the strip's top.
            val tipsY = measuredHeight - TIPS_HEIGHT + (TIPS_HEIGHT - messageView.measuredHeight) / 2
            messageView.layout(tipsX, tipsY, tipsX + messageView.measuredWidth, tipsY + messageView.measuredHeight)
        }
    }

    override fun applySkin() {
        super.applySkin()
        // Re-applies the hint text color after a skin change.
        messageView.setTextColor(ContextCompat.getColor(context, textColorRes))
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * Created when the view is constructed and added as a child straight away, starting hidden; it
     * is never stacked, only positioned in onLayout.
     */
    private val messageView: TextView = TextView(context)
        .apply {
            layoutParams = generateDefaultLayoutParams()
            isGone = true
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(12F))
            setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteHintText))
            setPadding(0, AutoSizeEtx.dp(2f), 0, AutoSizeEtx.dp(2f))
            addView(this)
        }

    /**
     * Null hides the tip. Any other string shows it, and the change in GONE visibility makes the
     * layout measure again.
     */
    fun setFloatMessage(message: String?) {
        if (message == null) {
            messageView.isGone = true
        } else {
            messageView.text = message
            messageView.isGone = false
        }
    }

    fun setOnTipsClickListener(clickListener: OnClickListener) {
        messageView.setOnClickListener(clickListener)
    }

    private val textColorRes: Int = R.color.windowBackgroundWhiteHintText

    /**
     * Implemented by stacked children that can hold the tip over themselves. A pinned child gets
     * its offset from onMeasure, while tryPlaceTip fills outPoint itself and returns whether it
     * took the tip.
     */
    interface TipChild {
        fun shouldPinToEnd(): Boolean = false
        fun tryPlaceTip(tipView: View, totalWidth: Int, outPoint: Point): Boolean
    }

    /**
     * Always returns MarginLayoutParams, copying the margins when p already has them, because
     * measure and layout cast every child's params to that type.
     */
    override fun generateLayoutParams(p: android.view.ViewGroup.LayoutParams?): android.view.ViewGroup.LayoutParams {
        var margin: MarginLayoutParams
        return if (p is MarginLayoutParams) {
            MarginLayoutParams(p)
        } else {
            margin = MarginLayoutParams(p)
            margin
        }
    }
    companion object {

        private val TIPS_HEIGHT = AutoSizeEtx.dp(38F)
        private val TIPS_END_MARGIN = AutoSizeEtx.dp(16F)
    }
}
