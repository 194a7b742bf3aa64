/*
 * Holds the fixed measurements of one input-image construction: format and source codes, byte
 * size, dimensions, time taken and rotation.
 */
package vision.logging;

public final class ImageConstructionEvent {
    public final int imageFormat;
    public final int imageSource;
    public final int imageByteSize;
    public final int imageWidth;
    public final int imageHeight;
    /**
     * EventLogger fills this with SystemClock.elapsedRealtime() minus the caller's start time.
     */
    public final long durationMs;
    public final int rotationDegrees;

    /**
     * Byte size comes third, before width and height, so callers must order their arguments to
     * match.
     */
    public ImageConstructionEvent(int imageFormat, int imageSource, int imageByteSize, int imageWidth, int imageHeight, long durationMs, int rotationDegrees) {
        this.imageFormat = imageFormat;
        this.imageSource = imageSource;
        this.imageByteSize = imageByteSize;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.durationMs = durationMs;
        this.rotationDegrees = rotationDegrees;
    }
}
