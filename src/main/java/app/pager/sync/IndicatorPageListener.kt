/*
 * Moves a PageIndicator one step forward or back when a ViewPager or ViewPager2 selects a new
 * page. It does this by comparing the new position with the last one it saw, and it ignores scroll
 * callbacks.
 */
package app.pager.sync

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.lanmerex.guide.indicator.PageIndicator

class IndicatorPageListener(
    private val indicator: PageIndicator
) : ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener {
    /**
     * Starts at 0, so a first selection of page 0 moves nothing.
     */
    private var currentPosition = 0

    override fun onPageSelected(position: Int) {
        // A jump of several pages, such as from 0 to 3, still moves the indicator only one step.
        if (position != currentPosition) {
            if (currentPosition < position) {
                indicator.moveToNext()
            } else {
                indicator.moveToPrevious()
            }
        }

        currentPosition = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }
}
