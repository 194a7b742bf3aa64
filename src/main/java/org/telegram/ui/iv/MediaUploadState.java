package org.telegram.ui.iv;

import org.telegram.tgnet.TLRPC;

/**
 * A photo, video, audio or document of a rich message on its way to the server: the local file,
 * its size and duration, the progress, and once uploaded the photo or document the server holds.
 */
public class MediaUploadState {

    public static final int STATE_NONE = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_FAILED = 3;

    /** One of the STATE_ values. */
    public int state;
    public float progress;
    public boolean isVideo;
    public boolean isAudio;
    public boolean isDocument;
    public boolean hasSpoiler;
    public String localPath;
    public int width;
    public int height;
    public int duration;
    public int orientation;
    public int invert;
    public TLRPC.Photo photo;
    public TLRPC.Document document;
    /** The document an audio row shows (title, performer, duration). */
    public TLRPC.Document audioDisplayDocument;

    /** Uploaded: the server holds its photo or document. */
    public boolean isReady() {
        return state == STATE_READY && (photo != null || document != null);
    }

    /** Still being converted or uploaded. */
    public boolean isPending() {
        return state == STATE_UPLOADING;
    }
}
