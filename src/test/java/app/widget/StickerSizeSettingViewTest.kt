package app.widget

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.ui.Components.SlideChooseView

@RunWith(RobolectricTestRunner::class)
class StickerSizeSettingViewTest {

    @Test
    fun aTapOnTheLastOptionPicksItAndAnEmptyTitleHidesItsRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picked = ArrayList<Int>()
        val view = StickerSizeSettingView(activity)
        view.setOptions(0, object : SlideChooseView.Callback {
            override fun onOptionSelected(index: Int) { picked.add(index) }
        }, "Small", "Medium", "Large")
        view.setTitleAndDesc(null, "Sticker size")
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 1000, view.measuredHeight)

        val slider = view.binding.choose
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.width - 1f, 10f, 0))

        assertEquals(listOf(2), picked)
        assertEquals("Large", view.getOption2(slider.selectedIndex))
        assertEquals(View.GONE, view.binding.chooseTitle.visibility)
        assertEquals(View.VISIBLE, view.binding.chooseDes.visibility)
    }
}
