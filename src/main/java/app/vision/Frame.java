/*
 * Holds one image, as a Bitmap or a ByteBuffer, with width, height, format and rotation metadata.
 * Frames are made only through FrameBuilder, whose build requires that setBitmap or setImageData
 * ran first. getGrayscaleBuffer computes a one-byte-per-pixel luma buffer from the bitmap when one
 * is set, and otherwise returns the stored buffer. BarcodeDetector reads getBitmap first, then
 * getPlanes, then this grayscale buffer.
 */
package app.vision;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;

import java.nio.ByteBuffer;

public class Frame {
    private ByteBuffer imageData = null;
    private Bitmap bitmap = null;
    private final FrameMetadata metadata = new FrameMetadata();

    private abstract static class ImageSource {
    }

    public static class FrameMetadata {
        private int width;
        private int height;
        private int stride;
        private int rotation;
        private long timestamp;
        /**
         * Stays -1 unless setImageData runs. No shown setter writes stride or timestamp, so they
         * read 0.
         */
        private int format = -1;

        public int getHeight() {
            return height;
        }

        public int getStride() {
            return stride;
        }

        public int getRotation() {
            return rotation;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getWidth() {
            return width;
        }
    }

    public static class FrameBuilder {
        private final Frame frame;

        public FrameBuilder() {
            frame = new Frame();
        }

        public Frame build() {
            // build returns the same Frame on every call, so setters called afterwards change
            // frames already returned.
            if (frame.imageData == null && frame.bitmap == null) {
                throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
            }
            return this.frame;
        }

        public FrameBuilder setBitmap(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            this.frame.bitmap = bitmap;
            FrameMetadata metadata = this.frame.getMetadata();
            metadata.width = width;
            metadata.height = height;
            return this;
        }

        public FrameBuilder setImageData(ByteBuffer byteBuffer, int width, int height, int format) {
            if (byteBuffer == null) {
                throw new IllegalArgumentException("Null image data supplied.");
            } else if (byteBuffer.capacity() < width * height) {
                throw new IllegalArgumentException("Invalid image data size.");
            } else if (format == 16 || format == 17 || format == 842094169) {
                this.frame.imageData = byteBuffer;
                FrameMetadata metadata = this.frame.getMetadata();
                metadata.width = width;
                metadata.height = height;
                metadata.format = format;
                return this;
            } else {
                StringBuilder stringBuilder = new StringBuilder(37);
                stringBuilder.append("Unsupported image format: ");
                stringBuilder.append(format);
                throw new IllegalArgumentException(stringBuilder.toString());
            }
        }

        public FrameBuilder setRotation(int rotation) {
            this.frame.getMetadata().rotation = rotation;
            return this;
        }
    }

    private Frame() {
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public ByteBuffer getGrayscaleBuffer() {
        // When both a bitmap and image data were set, the bitmap wins.
        if (this.bitmap != null) {
            if (this.bitmap == null) {
                return null;
            }
            int i;
            int bitmapWidth = this.bitmap.getWidth();
            int bitmapHeight = this.bitmap.getHeight();
            int count = bitmapWidth * bitmapHeight;
            int[] bitmapArray = new int[count];
            this.bitmap.getPixels(bitmapArray, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
            byte[] grayPixels = new byte[count];
            // The weights sum to 1, so each gray value falls in 0 to 255 and alpha is ignored.
            // White gives 255, stored as byte -1, and pure red gives 76.245, truncated to 76.
            for (i = 0; i < count; i++)
                grayPixels[i] = (byte) (int) (((0.299f * ((float) Color.red(bitmapArray[i]))) + (0.587f * ((float) Color.green(bitmapArray[i])))) + (0.114f * ((float) Color.blue(bitmapArray[i]))));
            // Each call allocates and wraps a fresh array, so later changes to the bitmap are not
            // seen in it.
            return ByteBuffer.wrap(grayPixels);
        }
        // The stored buffer itself is returned, unconverted.
        return this.imageData;
    }

    public FrameMetadata getMetadata() {
        return this.metadata;
    }

    public Image.Plane[] getPlanes() {
        return null;
    }
}
