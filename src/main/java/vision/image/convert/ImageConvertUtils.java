package vision.image.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Log;

import com.google.mlkit.common.MlKitException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.google.android.gms.common.internal.Preconditions;
import com.google.mlkit.vision.common.InputImage;

public class ImageConvertUtils {
    private static final ImageConvertUtils instance = new ImageConvertUtils();

    private ImageConvertUtils() {
    }

    private static byte[] convertNv21ToJpeg(byte[] input, int width, int height) throws MlKitException {
        YuvImage yuvImage = new YuvImage(input, ImageFormat.NV21, width, height, null);
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // Quality 100 keeps the JPEG round trip as close to lossless as the encoder allows,
            // since the bitmap is decoded straight back from it.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
            return out.toByteArray();
        } catch (IOException e) {
            Log.w("ImageConvertUtils", "Error closing ByteArrayOutputStream");
            // Error code 13 is the same one the unsupported-format branch of toBitmap uses.
            throw new MlKitException("Image conversion error from NV21 format", 13, e);
        }
    }

    public static ImageConvertUtils getInstance() {
        return instance;
    }

    public static Bitmap nv21BufferToBitmap(ByteBuffer byteBuffer, int width, int height, int rotationDegrees) throws MlKitException {
        ByteBuffer packYuvToNv21 = packYuvToNv21(byteBuffer, true);
        byte[] array = convertNv21ToJpeg(packYuvToNv21.array(), width, height);
        Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
        return rotateBitmap(bitmap, rotationDegrees, bitmap.getWidth(), bitmap.getHeight());

    }

    /**
     * Assumes the buffer holds 6 bytes per four luma bytes, that is a 4:2:0 layout of luma, then a
     * full chroma plane, then the other. Example: limit 600 gives width 100, 400 luma bytes and
     * two 100-byte chroma planes. heap picks a heap buffer, which nv21BufferToBitmap needs because it
     * calls array().
     */
    public static ByteBuffer packYuvToNv21(ByteBuffer byteBuffer, boolean heap) {
        byteBuffer.rewind();
        int limit = byteBuffer.limit();
        int width = limit / 6;
        ByteBuffer allocate = heap ? ByteBuffer.allocate(limit) : ByteBuffer.allocateDirect(limit);
        int i = 0;
        while (i < width * 4) {
            allocate.put(i, byteBuffer.get(i));
            i++;
        }
        // Interleave the two chroma planes byte by byte
        int i2 = 0;
        while (i2 < width + width) {
            // Even i2 reads the first chroma plane and odd i2 the second, both at offset i2 / 2,
            // so output bytes alternate between planes. Example with width 100: i2 = 3 reads index
            // 100 + 400 + 1 = 501.
            allocate.put((i2 + (width * 4)), byteBuffer.get(((i2 % 2) * width) + (width * 4) + (i2 / 2)));
            i2++;
        }
        return allocate;

    }

    /**
     * width and height are the crop size taken from the top-left corner; a zero angle still returns
     * a new bitmap rather than the input.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationDegrees, int width, int height) {
        if (rotationDegrees == 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotationDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    }

    /**
     * Writes one sample every step output bytes, starting at index offset, so a step of 2 interleaves
     * two chroma planes into one NV21 region. Rows are counted from the buffer length rounded up to
     * whole row strides, and width2 scales width by the ratio of plane rows to image height. An
     * empty buffer copies nothing.
     */
    private static final void copyPlane(Image.Plane plane, int width, int height, byte[] bArr, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        int size = (buffer.limit() + plane.getRowStride() - 1) / plane.getRowStride();
        if (size != 0) {
            int width2 = width / (height / size);
            int limit = 0;
            for (int i3 = 0; i3 < size; i3++) {
                int i4 = limit;
                for (int i5 = 0; i5 < width2; i5++) {
                    bArr[offset] = buffer.get(i4);
                    offset += step;
                    i4 += plane.getPixelStride();
                }
                limit += plane.getRowStride();
            }
        }

    }

    public byte[] toByteArray(ByteBuffer byteBuffer) {
        // Returns the backing array itself, not a copy, when it starts at offset zero; writes to
        // the result show up in the buffer.
        if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0) {
            return byteBuffer.array();
        }
        byteBuffer.rewind();
        byte[] bArr = new byte[byteBuffer.limit()];
        byteBuffer.get(bArr, 0, bArr.length);
        return bArr;
    }

    public Bitmap toBitmap(InputImage inputImage) throws MlKitException {
        switch (inputImage.getFormat()) {
            case 17:
                // Formats 17 and 35 match ImageFormat.NV21 and ImageFormat.YUV_420_888.
                ByteBuffer byteBuffer = (Preconditions.checkNotNull(inputImage.getByteBuffer()));
                return yuvBufferToBitmap(byteBuffer, inputImage.getWidth(), inputImage.getHeight(), inputImage.getRotationDegrees());
            case 35:
                Image.Plane[] planes = Preconditions.checkNotNull(inputImage.getPlanes());
                ByteBuffer yuv420ToNv21 = yuv420ToNv21(planes, inputImage.getWidth(), inputImage.getHeight());
                return yuvBufferToBitmap(yuv420ToNv21, inputImage.getWidth(), inputImage.getHeight(), inputImage.getRotationDegrees());
            case 842094169:
                return nv21BufferToBitmap(Preconditions.checkNotNull(inputImage.getByteBuffer()), inputImage.getWidth(), inputImage.getHeight(), inputImage.getRotationDegrees());


            // The -1 path crops and rotates an existing bitmap, using the reported width and
            // height rather than the bitmap's own.
            case -1:
                return rotateBitmap(Preconditions.checkNotNull(inputImage.getBitmapInternal()), inputImage.getRotationDegrees(), inputImage.getWidth(), inputImage.getHeight());

            default:
                throw new MlKitException("Unsupported image format", 13);
        }


    }

    public Bitmap yuvBufferToBitmap(ByteBuffer byteBuffer, int width, int height, int rotationDegrees) throws MlKitException {
        byte[] array = convertNv21ToJpeg(toByteArray(byteBuffer), width, height);
        Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
        return rotateBitmap(bitmap, rotationDegrees, bitmap.getWidth(), bitmap.getHeight());

    }

    /**
     * Output is NV21: w*h luma bytes followed by w*h/2 interleaved V/U bytes. Example: 4x4 gives
     * 16 + 4 + 4 = 24 bytes.
     */
    public ByteBuffer yuv420ToNv21(Image.Plane[] planeArr, int width, int height) {
        int lumaSize = width * height;
        byte[] bArr = new byte[((lumaSize / 4) + (lumaSize / 4) + lumaSize)];
        ByteBuffer buffer = planeArr[1].getBuffer();
        ByteBuffer buffer2 = planeArr[2].getBuffer();
        int position = buffer2.position();
        int limit = buffer.limit();
        // Checks whether the chroma planes already share one interleaved buffer
        buffer2.position(position + 1);
        buffer.limit(limit - 1);
        // Plane 2 shifted by one byte must equal plane 1 with its last byte dropped, over w*h/2 -
        // 2 bytes, which holds when the planes overlap in one V/U buffer. Both buffers are
        // restored right after.
        boolean interleaved = buffer2.remaining() == (lumaSize + lumaSize) / 4 + -2 && buffer2.compareTo(buffer) == 0;
        buffer2.position(position);
        buffer.limit(limit);
        if (interleaved) {
            // In the shared case one V byte from plane 2 and then the rest from plane 1 already
            // form the interleaved VU sequence.
            planeArr[0].getBuffer().get(bArr, 0, lumaSize);
            ByteBuffer buffer3 = planeArr[1].getBuffer();
            planeArr[2].getBuffer().get(bArr, lumaSize, 1);
            buffer3.get(bArr, lumaSize + 1, (lumaSize + lumaSize) / 4 - 1);
        } else {
            copyPlane(planeArr[0], width, height, bArr, 0, 1);
            // U goes to odd offsets after the luma block and V to even ones, giving NV21's V-first
            // order.
            copyPlane(planeArr[1], width, height, bArr, lumaSize + 1, 2);
            copyPlane(planeArr[2], width, height, bArr, lumaSize, 2);
        }
        return ByteBuffer.wrap(bArr);

    }
}
