package app.widget

import android.app.Activity
import com.lanmerex.setting.LanmerexSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class TranslateTypeSelectViewTest {

    @Test
    fun aTapOnAnOptionStoresTheDisplayModeAndSelectsOnlyThatOption() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanmerexSettings.getInstance().setTranslateShowType(1)
        val view = TranslateTypeSelectView(activity)
        view.bindDemoText()
        val first: android.view.View = view.findViewById(R.id.type_select_1)!!
        val second: android.view.View = view.findViewById(R.id.type_select_2)!!
        assertTrue(first.isSelected)

        second.performClick()

        assertEquals(0, LanmerexSettings.getInstance().getTranslateShowType())
        assertTrue(second.isSelected)
        assertFalse(first.isSelected)
    }
}
