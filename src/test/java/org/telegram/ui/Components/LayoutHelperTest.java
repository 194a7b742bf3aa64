package org.telegram.ui.Components;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class LayoutHelperTest {

    @Before
    public void setUp() {
        AndroidUtilities.checkDisplaySize(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void frameSizesAndMarginsTurnIntoPixels() {
        FrameLayout.LayoutParams params = LayoutHelper.createFrame(48, 20.5f, Gravity.RIGHT | Gravity.TOP, 1, 2, 3, 4);
        assertEquals(96, params.width);
        assertEquals(41, params.height);
        assertEquals(Gravity.RIGHT | Gravity.TOP, params.gravity);
        assertEquals(2, params.leftMargin);
        assertEquals(4, params.topMargin);
        assertEquals(6, params.rightMargin);
        assertEquals(8, params.bottomMargin);
    }

    @Test
    public void matchAndWrapStayAsTheyAre() {
        FrameLayout.LayoutParams frame = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, frame.height);
        LinearLayout.LayoutParams linear = LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f, 72, 0, 0, 0);
        assertEquals(0, linear.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, linear.height);
        assertEquals(1f, linear.weight, 0f);
        assertEquals(144, linear.leftMargin);
    }

    @Test
    public void startAndEndMarginsFollowTheTextDirection() {
        FrameLayout.LayoutParams params = LayoutHelper.createFrameSE(LayoutHelper.MATCH_PARENT, 10, Gravity.TOP, 5, 0, 7, 0);
        assertEquals(10, params.getMarginStart());
        assertEquals(14, params.getMarginEnd());
        LinearLayout.LayoutParams linear = LayoutHelper.createLinear(24, 24, Gravity.CENTER, 0, 8, 0, 0);
        assertEquals(Gravity.CENTER, linear.gravity);
        assertEquals(16, linear.topMargin);
    }
}
