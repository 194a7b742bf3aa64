package vision.logging;

public final class ImageConstructionEvent {
    public final int width;
    public final int height;
    public final int format;
    public final int rotation;
    public final int stride;
    public final long timeElapsedUs;
    public final int quality;

    public ImageConstructionEvent(int i, int i2, int i3, int i4, int i5, long j, int i6) {
        this.width = i;
        this.height = i2;
        this.format = i3;
        this.rotation = i4;
        this.stride = i5;
        this.timeElapsedUs = j;
        this.quality = i6;
    }
}
