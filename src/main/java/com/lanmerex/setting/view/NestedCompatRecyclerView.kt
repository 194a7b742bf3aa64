/*
 * Lets this recycler act as the nested-scrolling parent of a vertically scrolling child. Scroll
 * distance the child leaves unused moves this list instead, and a fling the child cannot follow
 * becomes this list's fling.
 */
package com.lanmerex.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper
import skin.androidx.SkinCompatRecyclerView

class NestedCompatRecyclerView(context: Context, attr: AttributeSet?) : SkinCompatRecyclerView(context, attr), NestedScrollingParent
{
    private val scrollHelper = NestedScrollingParentHelper(this)

    override fun getNestedScrollAxes(): Int
    {
        return scrollHelper.nestedScrollAxes
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean
    {
        //到顶或者底了,挂钩给recycler view
        if (target.canScrollVertically(velocityY.toInt()).not())
        {
            // Returning true consumes the fling so the child does not fling as well. Velocities
            // between -1 and 1 truncate to 0, which View checks as downward.
            fling(0, velocityY.toInt())
            return true
        }
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int)
    {
        //分支将消耗过程交给 recycler
        scrollBy(0, dyUnconsumed)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int)
    {
        scrollHelper.onNestedScrollAccepted(child, target, axes)
    }

    // Accepts only the vertical axis alone, so a request that also includes the horizontal axis is
    // refused.
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean
    {
        //让recyclerView有能力滚动
        return layoutManager?.let { it.canScrollVertically() && axes == View.SCROLL_AXIS_VERTICAL } == true
    }

    override fun onStopNestedScroll(child: View)
    {
        scrollHelper.onStopNestedScroll(child)
    }

}
