/*
 * Tells PhotoViewer where the tapped media sits on screen, for its open and close transition. It
 * returns null when the media view is detached or the message is null. It also returns null when
 * the view has no image receiver for that message, or when the holder's item view has no View
 * parent.
 */
package app.explore.timeline

import android.view.View
import com.lanmerex.explore.view.timeline.TimelineMediaView
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.PhotoViewer

class TimelinePhotoPlaceProvider(
    private val view: TimelineMediaView,
    private val holder: TimelineMediaViewHolder
): PhotoViewer.EmptyPhotoViewerProvider() {

    override fun getPlaceForPhoto(
        messageObject: MessageObject?,
        fileLocation: TLRPC.FileLocation?,
        index: Int,
        needPreview: Boolean,
        closing: Boolean
    ): PhotoViewer.PlaceProviderObject? {
        if (!view.isAttachedToWindow || messageObject == null) return null
        val placeView = view.findReceiver(messageObject)
        val parent = holder.itemView.parent

        if (placeView != null && parent is View) {
            val coord = IntArray(2)
            // The coordinates are those of the whole media view in the window, not of the matched
            // receiver.
            view.getLocationInWindow(coord)

            val place = PhotoViewer.PlaceProviderObject()
            place.viewX = coord[0]
            place.viewY = coord[1]
            place.parentView = parent
            place.animatingImageView = null
            place.imageReceiver = placeView
            // The thumbnail bitmap is attached only when a preview is requested; the corner radius
            // is always copied from the receiver.
            if (needPreview) {
                place.thumb = placeView.bitmapSafe
            }
            place.radius = placeView.roundRadius

            return place
        }

        return null
    }
}
