package org.telegram.messenger;

import android.graphics.drawable.Drawable;

/**
 * What a delegate of ImageReceiver does for the calls that it leaves alone: nothing.
 */
public final class ImageReceiverDelegateHelper {

    private ImageReceiverDelegateHelper() {
    }

    public static void didSetImageBitmap(ImageReceiver.ImageReceiverDelegate delegate, int type, String key, Drawable drawable) {
    }

    public static void onAnimationReady(ImageReceiver.ImageReceiverDelegate delegate, ImageReceiver imageReceiver) {
    }
}
