package com.lanmerex.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.ChatSelect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectShowViewTest {

    @Test
    fun theRowShowsOnlyTheOverlappingAvatarsThatFitItsWidth() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SelectShowView(activity, null)
        view.setData(List(5) { ChatSelect(id = it.toLong(), image = ColorDrawable(0xff336699.toInt())) })

        // 36dp avatars, each next one 24dp further: 36 + 24 + 24 = 84dp fit into 100dp, a fourth would not.
        view.measure(View.MeasureSpec.makeMeasureSpec(AutoSizeEtx.dp(100f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AutoSizeEtx.dp(36f), View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        assertEquals(3, view.childCount)
        assertEquals(AutoSizeEtx.dp(24f), view.getChildAt(1).left)
    }
}
