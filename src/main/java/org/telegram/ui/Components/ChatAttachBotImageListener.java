/*
 * Image delegate with no state of its own: didSetImage forwards its receiver and three flags to
 * ChatAttachAlert.AttachBotButton.onBotIconImageSet, and the bitmap and animation callbacks go to
 * ImageReceiverDelegateHelper with this listener as the delegate.
 */
package org.telegram.ui.Components;

import android.graphics.drawable.Drawable;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.ImageReceiverDelegateHelper;

public final class ChatAttachBotImageListener implements ImageReceiver.ImageReceiverDelegate {
    @Override
    public final void didSetImage(
        ImageReceiver imageReceiver,
        boolean set,
        boolean thumb,
        boolean memCache
    ) {
        // No button is held here, so the handler gets only the receiver and flags to work from.
        ChatAttachAlert.AttachBotButton.onBotIconImageSet(
            imageReceiver,
            set,
            thumb,
            memCache
        );
    }

    @Override
    public void didSetImageBitmap(int type, String key, Drawable drawable) {
        ImageReceiverDelegateHelper.didSetImageBitmap(this, type, key, drawable);
    }

    @Override
    public void onAnimationReady(ImageReceiver imageReceiver) {
        ImageReceiverDelegateHelper.onAnimationReady(this, imageReceiver);
    }
}
