/*
 * A ViewPager that sizes its own height from its pages when the parent does not fix it. Each child
 * is measured at the full width, and its reported height swaps the animation container's height
 * for the animation's own. The pager then uses the tallest result, within any AT_MOST bound.
 */
package com.lanmerex.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.R
import app.search.resources.ViewRefresher

class GuideViewPager(context: Context,attributeSet: AttributeSet?) : ViewPager(context,attributeSet) {
    // Falls back to the real screen size when no size is given and, unless the height
    // is exact, sizes the pager to the tallest page.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var maxWidth = widthSize
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // With no size given, the real screen width (or height below) is used, so children are not
        // measured at zero.
        if (widthMode == MeasureSpec.UNSPECIFIED && widthSize == 0) {
            maxWidth = AndroidUtilities.getRealScreenSize().x
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            var childHeightSize = heightSize
            if (heightMode == MeasureSpec.UNSPECIFIED && heightSize == 0) {
               childHeightSize = AndroidUtilities.getRealScreenSize().y
            }
            var maxHeight = 0
            val childCount = childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                with(ViewRefresher) { child.forceLayoutRecursive() }
                child.measure(
                    MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY)
                )
                // Example: a child 1200 px tall whose container is 600 px and whose animation is
                // 500 px counts as 1100 px. Every page must contain both views, or the !! throws.
                val childHeight = child.measuredHeight - child.findViewById<View>(R.id.lottie_anim_container)!!.measuredHeight + child.findViewById<View>(R.id.lottie_anim)!!.measuredHeight
                if (childHeight > maxHeight) {
                    maxHeight = childHeight
                }
            }
            // Under AT_MOST the tallest page is used only if it fits. For example, with a bound of
            // 1000 and a tallest page of 1100, the height stays 1000. Without a bound, the tallest
            // page is always used.
            if (heightMode != MeasureSpec.AT_MOST || maxHeight <= heightSize) {
                heightSize = maxHeight
            }
        }

        // The final width and height are passed as EXACTLY, so the base ViewPager lays out at
        // exactly the chosen size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        )
    }


}
