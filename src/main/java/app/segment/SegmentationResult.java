/*
 * Holds the masks of a segmentation run with a float buffer and a bitmap; getMasks returns the
 * stored list itself.
 */
package app.segment;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.util.List;

public class SegmentationResult {
    private final List masks;
    private final FloatBuffer buffer;
    private final Bitmap bitmap;

    public SegmentationResult(List list, FloatBuffer buffer, Bitmap bitmap) {
        this.masks = list;
        this.buffer = buffer;
        this.bitmap = bitmap;
    }

    public List getMasks() {
        return masks;
    }
}
