/*
 * Lets a ChatAttachAlert act as a blur capture source: drawing goes to the alert's static
 * onBlurCapture with the canvas and region, and hashing goes to Blur3CaptureUtils.addCapture with
 * this capture.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.blur.hash.Blur3CaptureUtils;

import org.telegram.ui.Components.blur3.capture.IBlur3Capture;
import org.telegram.ui.Components.blur3.capture.IBlur3Hash;

public final class ChatAttachBlurCapture implements IBlur3Capture {
    /**
     * Alert drawn by capture; fixed at construction.
     */
    public final ChatAttachAlert alert;
    public ChatAttachBlurCapture(ChatAttachAlert alert) {
        this.alert = alert;
    }
    @Override
    public final void capture(Canvas canvas, RectF drawRegion) {
        ChatAttachAlert.onBlurCapture(alert, canvas, drawRegion);
    }
    @Override
    public void captureCalculateHash(IBlur3Hash hash, RectF drawRegion) {
        Blur3CaptureUtils.addCapture(this, hash, drawRegion);
    }
}
