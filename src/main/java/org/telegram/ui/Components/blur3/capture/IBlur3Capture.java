package org.telegram.ui.Components.blur3.capture;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Draws the part of a screen that a blurred panel shows behind it. */
public interface IBlur3Capture {

    void capture(Canvas canvas, RectF position);

    /** Adds what the capture depends on to the hash; a capture that does not say cannot be hashed. */
    default void captureCalculateHash(IBlur3Hash hash, RectF position) {
        hash.unsupported();
    }
}
