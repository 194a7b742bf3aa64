package vision.logging;

/**
 * Where a logged input image came from.
 */
public enum InputSourceType {
    BITMAP,
    BYTEARRAY,
    BYTEBUFFER,
    FILEPATH,
    ANDROID_MEDIA_IMAGE
}
