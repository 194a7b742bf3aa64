/*
 * Supplies blur capture for the admin-log chat screen by drawing the fragment view's message list
 * into the given canvas and rectangle. Hashing goes to Blur3CaptureUtils, which receives this
 * capture, the hasher and the same kind of rectangle.
 */
package org.telegram.ui;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.blur.hash.Blur3CaptureUtils;

import org.telegram.ui.Components.blur3.capture.IBlur3Capture;
import org.telegram.ui.Components.blur3.capture.IBlur3Hash;

public final class ChatListBlurCapture implements IBlur3Capture {
    
    /**
     * Set once in the constructor; every capture draws through this view.
     */
    public final ChannelAdminLogActivity.ChatActivityFragmentView fragmentView;
    
    public ChatListBlurCapture(ChannelAdminLogActivity.ChatActivityFragmentView fragmentView) {
        this.fragmentView = fragmentView;
    }

    @Override public final void capture(Canvas canvas, RectF rectF){
        fragmentView.drawList(canvas, rectF);
    }

    @Override public void captureCalculateHash(IBlur3Hash hasher, RectF rect) {
        Blur3CaptureUtils.addCapture(this, hasher, rect);
    }
}
