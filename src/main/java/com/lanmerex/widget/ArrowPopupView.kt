/*
 * Places one content view next to an anchor view and paints a rounded background behind it, plus
 * an arrow pointing at the anchor. attachAnchor stores the screen positions of the anchor and its
 * root. onMeasure then reserves space around the content, and onLayout puts the content below or
 * above the anchor and keeps it inside the side margins. onDraw paints the background and the
 * arrow. The arrowVisible flag is shared state across these steps: onMeasure resets and sets it,
 * onLayout may clear it and sets the arrow bounds, and onDraw reads it, so the code depends on the
 * measure, layout, draw order.
 */
package com.lanmerex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.lanmerex.common.AutoSizeEtx

import java.lang.ref.WeakReference

import skin.support.widget.SkinCompatFrameLayout

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.R

class ArrowPopupView : SkinCompatFrameLayout {
    /**
     * Holds the most recently added child. onViewAdded and onViewRemoved keep it in sync, so
     * change it through setContent or addView rather than by assigning it.
     */
    var contentView: View? = null

    /**
     * Used whenever anchorParams is null: all margins and arrowOffsetX are zero, and the content
     * goes below the anchor.
     */
    private val defaultAnchorParams = AnchorParams()

    private var arrowDrawable : Drawable? = ContextCompat.getDrawable(context,R.drawable.lanmerex_popup_arrow)
    private val arrowSizePx : Float = AutoSizeEtx.dpf2(6f)
    private val backgroundDrawable = GradientDrawable().apply {
        // All eight values (x and y radius for each of the four corners) equal arrowSizePx, so
        // every corner is rounded alike.
        cornerRadii = FloatArray(8){arrowSizePx}
        setColor(Color.parseColor("#4F4F4F"))
    }

    var anchorView: WeakReference<View>? = null
    var anchorParams: AnchorParams? = null

    private var arrowVisible: Boolean = true

    /**
     * Filled by updateAnchorLocation. Vertical placement subtracts rootLocation[1] from
     * anchorLocation[1], while the horizontal anchor centre uses anchorLocation[0] as is.
     */
    private val rootLocation = IntArray(2)
    private val anchorLocation = IntArray(2)

    private fun resolveAnchorParams(): AnchorParams {
        return anchorParams ?: defaultAnchorParams
    }

    /**
     * Positions are read only here, and measure and layout reuse these stored arrays until
     * attachAnchor runs again. With no anchor, or one that has been collected, both arrays become
     * zero.
     */
    private fun updateAnchorLocation() {
        anchorView?.get()?.let {
            it.getLocationOnScreen(anchorLocation)
            (it.rootView).getLocationOnScreen(rootLocation)
        } ?: run {
            anchorLocation[0] = 0
            anchorLocation[1] = 0

            rootLocation[0] = 0
            rootLocation[1] = 0
        }
        requestLayout()
    }

    fun attachAnchor(anchorView: WeakReference<View>?, anchorParams: AnchorParams?) {
        this.anchorView = anchorView
        this.anchorParams = anchorParams
        updateAnchorLocation()
    }

    override fun applySkin() {
        super.applySkin()
    }

    constructor(context: Context) : super(context) {
        // FrameLayout skips onDraw by default; without this call the background and arrow are
        // never painted.
        setWillNotDraw(false)
        arrowVisible = true
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return LayoutParams(params)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun onDraw(canvas: Canvas) {
        // The background is drawn first so the arrow is painted over it.
        backgroundDrawable.draw(canvas)
        val params = resolveAnchorParams()
        val arrowDrawable = arrowDrawable
        if (arrowVisible && arrowDrawable != null) {

            if (params.toBottom) { // 箭头向上, toBottom
                arrowDrawable.draw(canvas)
            } else {
                // For content above the anchor, the same drawable is turned 180 degrees about its
                // own centre, so one asset serves both directions.
                canvas.save()
                canvas.rotate(180f,arrowDrawable.bounds.exactCenterX(),arrowDrawable.bounds.exactCenterY())
                arrowDrawable.draw(canvas)
                canvas.restore()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentView = contentView
        // With no visible content nothing is laid out and the arrow stays hidden. The background
        // keeps whatever bounds it had before.
        if (contentView == null || contentView.visibility == GONE) {
            arrowVisible = false
            return
        }

        val arrowDrawable = arrowDrawable
        val anchorView = anchorView?.get()
        val params = resolveAnchorParams()

        if (arrowDrawable == null) {
            arrowVisible = false
        }

        var contentViewLeft : Int
        var contentViewTop : Int
        var contentViewRight : Int
        var contentViewBottom : Int

        if (anchorView == null) {
            arrowVisible = false

            contentViewLeft = params.leftMargin
            contentViewTop = params.topMargin
            contentViewRight = contentViewLeft + contentView.measuredWidth
            contentViewBottom = contentViewTop + contentView.measuredHeight
        } else {
            // Horizontal centre of the anchor. The content is first centred on it, and the arrow
            // is centred on it as well.
            val anchorLeft = anchorLocation[0] + anchorView.measuredWidth / 2

            // How far the content may shift sideways while the arrow still sits inside it, at
            // least arrowSizePx clear of each rounded edge. Example: width 200, arrow 24 and
            // arrowSizePx 12 give (200 - 24) / 2 - 12 = 76. A negative result means the content is
            // too narrow for the arrow. Int.MAX_VALUE means no limit.
            var arrowMaxOffset = Int.MAX_VALUE
            if (arrowVisible) {
                // 计算限制offset
                arrowMaxOffset = ((contentView.measuredWidth - (arrowDrawable?.intrinsicWidth ?: 0)) / 2 - arrowSizePx).toInt()
                if (arrowMaxOffset < 0) {
                    arrowVisible = false
                }
            }

            contentViewLeft = anchorLeft - contentView.measuredWidth / 2
            // Example: anchorLeft 50, width 200 and leftMargin 10 give contentViewLeft -50 and
            // leftOffset 60, so the content moves right to 10. Since 60 is within the 76 above,
            // the arrow stays.
            val leftOffset = -(contentViewLeft - params.leftMargin)

            if (leftOffset > 0) {
                if (leftOffset > arrowMaxOffset) {
                    arrowVisible = false
                }
                contentViewLeft += leftOffset
            }

            contentViewRight = contentViewLeft + contentView.measuredWidth

            // Overflow past this view's width minus rightMargin. The content moves left by that
            // amount, which can push it past leftMargin again when it is wider than the space
            // between the margins.
            val rightOffset = -(right - left - params.rightMargin - contentViewRight)

            if (rightOffset > 0) {
                if (rightOffset > arrowMaxOffset) {
                    arrowVisible = false
                }
                contentViewRight -= rightOffset
                contentViewLeft -= rightOffset
            }

            // Below the anchor, the content top is the anchor's bottom relative to the root, plus
            // topMargin, plus the arrow height when the arrow shows. Above the anchor mirrors this
            // using bottomMargin.
            if (params.toBottom) {
                contentViewTop = anchorLocation[1] - rootLocation[1] + anchorView.measuredHeight + params.topMargin + if (arrowVisible) arrowDrawable!!.intrinsicHeight else 0
                contentViewBottom = contentViewTop + contentView.measuredHeight
            } else {
                contentViewBottom = anchorLocation[1] - rootLocation[1] - params.bottomMargin - if (arrowVisible) arrowDrawable!!.intrinsicHeight else 0
                contentViewTop = contentViewBottom - contentView.measuredHeight
            }

            // The arrow fills the gap left between the anchor and the content. arrowOffsetX moves
            // only the arrow, never the content.
            if (arrowVisible) {
                val arrowLeft = anchorLeft- arrowDrawable!!.intrinsicWidth / 2 + params.arrowOffsetX
                val arrowRight = arrowLeft + arrowDrawable.intrinsicWidth

                val arrowTop : Int
                val arrowBottom : Int

                if (params.toBottom) {
                    arrowTop = anchorLocation[1] - rootLocation[1] + anchorView.measuredHeight + params.topMargin
                    arrowBottom = arrowTop + arrowDrawable.intrinsicHeight
                } else {
                    arrowBottom = anchorLocation[1] - rootLocation[1] - params.bottomMargin
                    arrowTop = arrowBottom - arrowDrawable.intrinsicHeight
                }

                arrowDrawable.setBounds(arrowLeft, arrowTop, arrowRight, arrowBottom)
            }
        }
        // The background takes exactly the content's bounds, so the arrow lies outside it.
        contentView.layout(contentViewLeft, contentViewTop, contentViewRight, contentViewBottom)
        backgroundDrawable.setBounds(contentViewLeft, contentViewTop, contentViewRight, contentViewBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val contentView = contentView
        // Reset on each pass. It becomes true again only if the arrow drawable exists and the
        // width allows it.
        arrowVisible = false
        if (contentView == null || contentView.visibility == GONE) {
            // With no visible content the view takes the given size, or the real screen size when
            // a spec is unspecified and zero.
            val realScreenSize = AndroidUtilities.getRealScreenSize()
            setMeasuredDimension(
                if (widthMode != MeasureSpec.UNSPECIFIED || widthSize != 0) widthSize else realScreenSize.x,
                if  (heightMode != MeasureSpec.UNSPECIFIED || heightSize != 0) heightSize else realScreenSize.y
            )
            return
        }

        val arrowDrawable = arrowDrawable

        val toBottom = resolveAnchorParams().toBottom

        // Height handed to measureChildWithMargins as already used. It is the anchor's bottom when
        // the content shows below and the anchor's top otherwise, both relative to the root and
        // floored at 0.
        val verticalOffset =  if (toBottom) {
            val offsetY = anchorLocation[1] - rootLocation[1]
            Math.max(0, offsetY + (anchorView?.get()?.measuredHeight ?: 0))
        } else {
            Math.max(0, anchorLocation[1] - rootLocation[1])
        }

        val params = resolveAnchorParams()

        val totalVerticalPadding = params.topMargin + params.bottomMargin

        val contentHorizontalPadding = params.leftMargin + params.rightMargin

        // 计算箭头是否可见
        if (arrowDrawable != null) {
            // Example: an arrow 24 wide with arrowSizePx 12 needs at least 48 px of width. A
            // bounded width below that hides the arrow.
            val minVisibleWidth = (arrowDrawable.intrinsicWidth + arrowSizePx * 2).toInt()
            arrowVisible = !(widthMode != MeasureSpec.UNSPECIFIED && widthSize < minVisibleWidth)
        }

        when {
            heightMode == MeasureSpec.UNSPECIFIED -> {
                // 直接测量子视图
                val totalHeight = verticalOffset + totalVerticalPadding + if (arrowVisible) arrowDrawable!!.intrinsicHeight else 0
                measureChildWithMargins(contentView, widthMeasureSpec, contentHorizontalPadding, heightMeasureSpec, totalHeight)
            }

            else -> {
                // The arrow's height is also taken from the content's height budget. If the whole
                // spec is shorter than the arrow, the arrow is dropped instead.
                if (arrowVisible) {
                    if (heightSize < arrowDrawable!!.intrinsicHeight) {
                        arrowVisible = false
                        val totalHeight = verticalOffset + totalVerticalPadding
                        measureChildWithMargins(contentView, widthMeasureSpec, contentHorizontalPadding, heightMeasureSpec, totalHeight)
                    } else {
                        val totalHeight = verticalOffset + totalVerticalPadding + arrowDrawable.intrinsicHeight
                        measureChildWithMargins(contentView, widthMeasureSpec, contentHorizontalPadding, heightMeasureSpec, totalHeight)
                    }
                } else {
                    val totalHeight = verticalOffset + totalVerticalPadding
                    measureChildWithMargins(contentView, widthMeasureSpec, contentHorizontalPadding, heightMeasureSpec, totalHeight)
                }
            }
        }

        // A spec size is used as is. Only an unspecified zero spec falls back to the content size:
        // for width this adds the horizontal margins, and for height it is the content height
        // alone, since heightSize is then 0.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.UNSPECIFIED && widthSize == 0) contentHorizontalPadding + contentView.measuredWidth else widthSize,
            if (heightMode == MeasureSpec.UNSPECIFIED && heightSize == 0) heightSize + contentView.measuredHeight else heightSize,
        )
    }

    /**
     * Each newly added child replaces contentView, so only the last added child is measured and
     * laid out.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        if (child != this.contentView) {
            contentView = child
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child == contentView) {
            contentView = null
        }
    }

    /**
     * Alpha reaches only the background and arrow, not the content view.
     */
    fun setBgAlpha(alpha: Int) {
        arrowDrawable?.alpha = alpha
        backgroundDrawable.alpha = alpha
        invalidate()
    }

    /**
     * The filter reaches only the background and arrow, not the content view.
     */
    fun setColorFilter(colorFilter: ColorFilter?) {
        arrowDrawable?.setColorFilter(colorFilter)
        backgroundDrawable.setColorFilter(colorFilter)
        invalidate()
    }

    /**
     * With an anchor, topMargin or bottomMargin is the gap from the anchor and the side margins
     * bound the content within this view. Without an anchor, leftMargin and topMargin give the
     * content's fixed position.
     */
    data class AnchorParams(
        val leftMargin : Int = 0,
        val topMargin : Int = 0,
        val rightMargin : Int = 0,
        val bottomMargin : Int = 0,
        val toBottom : Boolean = true, // 箭头位置,以及覆盖方向
        val arrowOffsetX : Int = 0,
    )

    /**
     * Passing the current view does nothing. Removing the old view fires onViewRemoved, which
     * clears contentView, and addView then sets the new one through onViewAdded.
     */
    fun setContent(contentView : View?) {
        if (contentView == this.contentView) return
        val oldView = this.contentView
        if (oldView != null) {
            removeView(oldView)
        }
        if (contentView != null) {
            addView(contentView)
        }
    }
}
