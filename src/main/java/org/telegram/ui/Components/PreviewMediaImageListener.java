/*
 * Image delegate tied to one preview media cell and the PhotoEntry given at construction:
 * didSetImage passes both, with the receiver and its three flags, to MediaCell.onPreviewImageSet,
 * while bitmap and animation callbacks go to ImageReceiverDelegateHelper with this listener.
 */
package org.telegram.ui.Components;

import android.graphics.drawable.Drawable;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.ImageReceiverDelegateHelper;
import org.telegram.messenger.MediaController;

public final class PreviewMediaImageListener implements ImageReceiver.ImageReceiverDelegate {
    public final ChatAttachAlertPhotoLayoutPreview.PreviewGroupsView.PreviewGroupCell.MediaCell cell;
    /**
     * Final and set once, so every later image event reports this same entry whatever the cell
     * holds by then.
     */
    public final MediaController.PhotoEntry myEntry;
    public PreviewMediaImageListener(ChatAttachAlertPhotoLayoutPreview.PreviewGroupsView.PreviewGroupCell.MediaCell cell, MediaController.PhotoEntry myEntry) {
        this.cell = cell;
        this.myEntry = myEntry;
    }

    @Override
    public final void didSetImage(
        ImageReceiver receiver,
        boolean low,
        boolean thumb,
        boolean memCache
    ) {
        // Cell and entry come first, ahead of the receiver's own arguments.
        ChatAttachAlertPhotoLayoutPreview.PreviewGroupsView.PreviewGroupCell.MediaCell.onPreviewImageSet(
            cell,
            myEntry,
            receiver,
            low,
            thumb,
            memCache
        );
    }

    @Override
    public void didSetImageBitmap(int type, String key, Drawable drawable) {
        ImageReceiverDelegateHelper.didSetImageBitmap(this, type, key, drawable);
    }

    @Override
    public void onAnimationReady(ImageReceiver receiver) {
        ImageReceiverDelegateHelper.onAnimationReady(this, receiver);
    }
}
