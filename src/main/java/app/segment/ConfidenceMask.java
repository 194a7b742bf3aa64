/*
 * Stores a segmentation confidence mask as a float buffer and a bitmap, plus width, height, stride
 * and offset, keeping every reference and number exactly as passed.
 */
package app.segment;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;

public class ConfidenceMask {
    private final FloatBuffer confidence;
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final int stride;
    private final int offset;

    /**
     * Nothing is checked or copied, so null references or negative sizes are kept as given.
     */
    public ConfidenceMask(FloatBuffer confidence, Bitmap bitmap, int width, int height, int stride, int offset) {
        this.confidence = confidence;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.offset = offset;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getHeight() {
        return height;
    }

    public int getStride() {
        return stride;
    }

    public int getOffset() {
        return offset;
    }

    public int getWidth() {
        return width;
    }
}
