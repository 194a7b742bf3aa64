package vision.logging;

public final class ImageConstructionEvent {
    public final int width;
    public final int height;
    public final int format;
    public final int rotation;
    public final int stride;
    public final long timeElapsedUs;
    public final int quality;

    public ImageConstructionEvent(int width, int height, int format, int rotation, int stride, long timeElapsedUs, int quality) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
        this.stride = stride;
        this.timeElapsedUs = timeElapsedUs;
        this.quality = quality;
    }
}
