package com.jude.swipbackhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomLayoutTest {
    @Test
    public void aZoomLayoutIsMadeOnItsContextAndZoomsOutFromThere() {
        Context context = RuntimeEnvironment.getApplication();
        ZoomLayout layout = new ZoomLayout(context) {};
        assertSame(context, layout.getContext());
        layout.setContentView(new View(context));
        layout.setThumbRect(new Rect(0, 0, 300, 400));
        layout.setWidthAndHeightRatio(0.75f);
        layout.layout(0, 0, 1000, 1800);
        layout.zoomOut();
        // The first draw builds the transforms from the display's size and shows the full view.
        layout.draw(new Canvas(Bitmap.createBitmap(1000, 1800, Bitmap.Config.ARGB_8888)));
        assertEquals(0xFF000000, ((ColorDrawable) layout.getBackground()).getColor());
    }
}
