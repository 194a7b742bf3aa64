package org.telegram.messenger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Drawables that message views share: the pin of a location and the ring of a live location.
 */
public class ChatMessageSharedResources {

    private Drawable redLocationIcon;
    private Drawable avatarLiveLocation;

    public ChatMessageSharedResources(Context context) {
    }

    /** A red pin marking the point of a location. */
    public Drawable getRedLocationIcon() {
        if (redLocationIcon == null) {
            GradientDrawable pin = new GradientDrawable();
            pin.setShape(GradientDrawable.OVAL);
            pin.setColor(0xffe53935);
            pin.setStroke(AndroidUtilities.dp(3), 0xffffffff);
            pin.setSize(AndroidUtilities.dp(42), AndroidUtilities.dp(42));
            redLocationIcon = pin;
        }
        return redLocationIcon;
    }

    /** The ring around the avatar of a live location's sender. */
    public Drawable getAvatarLiveLocation() {
        if (avatarLiveLocation == null) {
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(0xffffffff);
            ring.setStroke(AndroidUtilities.dp(2), 0xff4caf50);
            ring.setSize(AndroidUtilities.dp(62), AndroidUtilities.dp(62));
            avatarLiveLocation = ring;
        }
        return avatarLiveLocation;
    }
}
