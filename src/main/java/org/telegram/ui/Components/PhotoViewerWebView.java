package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A video of a web page played in the photo viewer; it tells how long it is and where it is. */
public class PhotoViewerWebView extends FrameLayout {

    private long videoDuration;
    private long currentPosition;

    public PhotoViewerWebView(Context context) {
        super(context);
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    /** Told by the page's player of its duration and position, in milliseconds. */
    public void onPlayerProgress(long duration, long position) {
        videoDuration = duration;
        currentPosition = position;
    }
}
