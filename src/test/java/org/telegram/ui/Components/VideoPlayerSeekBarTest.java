package org.telegram.ui.Components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerSeekBarTest {

    @Test
    public void touchesMapToProgressWithinTheHorizontalPadding() {
        VideoPlayerSeekBar bar = new VideoPlayerSeekBar(new View(RuntimeEnvironment.getApplication()));
        float[] dragged = {-1};
        bar.setDelegate(progress -> dragged[0] = progress);
        bar.setSize(120, 20);
        bar.setHorizontalPadding(10);

        assertFalse(bar.onTouch(MotionEvent.ACTION_DOWN, 130, 10));
        assertTrue(bar.onTouch(MotionEvent.ACTION_DOWN, 60, 10));
        assertEquals(0.5f, bar.getProgress(), 0.001f);
        bar.onTouch(MotionEvent.ACTION_MOVE, 5, 10);
        assertEquals(0f, bar.getProgress(), 0.001f);
        bar.onTouch(MotionEvent.ACTION_MOVE, 35, 10);
        bar.onTouch(MotionEvent.ACTION_UP, 35, 10);
        assertEquals(0.25f, dragged[0], 0.001f);
        assertFalse(bar.isDragging());
    }
}
