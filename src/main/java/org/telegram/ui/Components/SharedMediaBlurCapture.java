/*
 * Lets the blur pipeline draw the shared-media layout. capture hands the canvas and bounds to the
 * static SharedMediaLayout.drawBlurCapture. Hash calculation registers this capture object with
 * Blur3CaptureUtils for the given hash and rectangle.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.blur.hash.Blur3CaptureUtils;

import org.telegram.ui.Components.blur3.capture.IBlur3Capture;
import org.telegram.ui.Components.blur3.capture.IBlur3Hash;

public final class SharedMediaBlurCapture implements IBlur3Capture {

    public final SharedMediaLayout layout;

    public SharedMediaBlurCapture(SharedMediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void capture(Canvas canvas, RectF bounds) {
        SharedMediaLayout.drawBlurCapture(layout, canvas, bounds);
    }

    @Override
    public void captureCalculateHash(final IBlur3Hash iBlur3Hash, final RectF rectF) {
        Blur3CaptureUtils.addCapture(this, iBlur3Hash, rectF);
    }
}
