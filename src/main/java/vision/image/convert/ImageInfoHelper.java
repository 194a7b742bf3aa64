/*
 * Derives metadata from an InputImage: a wrapped payload object, its format code and a byte size.
 * Each method branches on the format code and reads the source that format carries: a byte buffer,
 * a media image, planes or a bitmap. A single stateless instance is shared through getInstance.
 */
package vision.image.convert;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.mlkit.vision.common.InputImage;

public class ImageInfoHelper {

    private static final GmsLogger logger = new GmsLogger("MLKitImageUtils", "");
    private static final ImageInfoHelper instance = new ImageInfoHelper();

    private ImageInfoHelper() {
    }

    public static ImageInfoHelper getInstance() {
        return instance;
    }

    public IObjectWrapper createInputImage(InputImage inputImage) throws MlKitException {
        switch (inputImage.getFormat()) {
            case 17:
                return ObjectWrapper.wrap(Preconditions.checkNotNull(inputImage.getByteBuffer()));
            case 35:
                // The media image is wrapped as returned, without the checkNotNull used by the
                // other branches.
                return ObjectWrapper.wrap(inputImage.getMediaImage());

            case 842094169:
                return ObjectWrapper.wrap(Preconditions.checkNotNull(inputImage.getByteBuffer()));
            case -1:
                return ObjectWrapper.wrap(Preconditions.checkNotNull(inputImage.getBitmapInternal()));

            default:
                // Unlisted formats fail here with code 3, whereas getImageSize returns 0 for them.
                throw new MlKitException("Unsupported image format: " + inputImage.getFormat(), 3);
        }
    }

    public int getImageFormat(InputImage inputImage) {
        return inputImage.getFormat();
    }

    public int getImageSize(InputImage inputImage) {
        if (inputImage.getFormat() == -1) {
            // The size is the bitmap's allocation byte count, which can exceed its pixel data
            // size.
            return Preconditions.checkNotNull(inputImage.getBitmapInternal()).getAllocationByteCount();
        }
        if (inputImage.getFormat() == 17 || inputImage.getFormat() == 842094169) {
            return Preconditions.checkNotNull(inputImage.getByteBuffer()).limit();
        }
        if (inputImage.getFormat() == 35) {
            // Counts the remaining planes as half the first plane's limit. Example: a first-plane
            // limit of 640000 gives 640000 * 3 / 2 = 960000.
            return Preconditions.checkNotNull(inputImage.getPlanes())[0].getBuffer().limit() * 3 / 2;
        }
        // Any other format yields 0 instead of an exception.
        return 0;
    }

}
