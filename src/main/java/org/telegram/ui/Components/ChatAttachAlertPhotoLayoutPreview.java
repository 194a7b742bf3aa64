package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MediaController;

/** The attach alert's page that previews the chosen photos as they will be grouped in messages. */
public class ChatAttachAlertPhotoLayoutPreview {

    /** The view that draws the groups of chosen photos. */
    public static class PreviewGroupsView extends View {

        public PreviewGroupsView(Context context) {
            super(context);
        }

        /** One group of photos, as one message will hold them. */
        public static class PreviewGroupCell {

            /** One photo of a group: its entry and the receiver that loads its image into the groups' view. */
            public static class MediaCell {
                public final PreviewGroupsView parentView;
                public final ImageReceiver image;
                public MediaController.PhotoEntry photoEntry;

                public MediaCell(PreviewGroupsView parentView, MediaController.PhotoEntry entry) {
                    this.parentView = parentView;
                    this.photoEntry = entry;
                    image = new ImageReceiver(parentView);
                    image.setDelegate(new PreviewMediaImageListener(this, entry));
                }

                /**
                 * An image arrived for the entry that the listener was made for: the groups' view
                 * redraws when the cell still shows that entry, and ignores a late image of one
                 * it no longer shows.
                 */
                public static void onPreviewImageSet(MediaCell cell, MediaController.PhotoEntry entry, ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
                    if (cell.photoEntry == entry && cell.image == receiver && set) {
                        cell.parentView.invalidate();
                    }
                }
            }
        }
    }
}
