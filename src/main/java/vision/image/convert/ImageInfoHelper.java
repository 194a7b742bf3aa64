package vision.image.convert;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

import app.lifecycle.ObjectWrapper;
import app.lifecycle.ObjectWrapperImpl;
import common.internal.api.ModelManager.Preconditions;
import common.internal.api.ModelManager.TaggedLogger;
import input.RemoteProxy;

public class ImageInfoHelper {

    private static final TaggedLogger logger = new TaggedLogger("MLKitImageUtils", "");
    private static final ImageInfoHelper instance = new ImageInfoHelper();

    private ImageInfoHelper() {
    }

    public static ImageInfoHelper getInstance() {
        return instance;
    }

    /**
     * Wraps the raw source for the format without converting it; for format 35 the media image is
     * wrapped without a null check.
     */
    public ObjectWrapper createInputImage(RemoteProxy remoteProxy) throws MlKitException {
        switch (remoteProxy.getFormat()) {
            case 17:
                return ObjectWrapperImpl.wrap(Preconditions.checkNotNull(remoteProxy.getByteBuffer()));
            case 35:
                return ObjectWrapperImpl.wrap(remoteProxy.getMediaImage());

            case 842094169:
                return ObjectWrapperImpl.wrap(Preconditions.checkNotNull(remoteProxy.getByteBuffer()));
            case -1:
                return ObjectWrapperImpl.wrap(Preconditions.checkNotNull(remoteProxy.getBitmap()));

            default:
                // Unlike toBitmap, this failure uses error code 3 and names the format.
                throw new MlKitException("Unsupported image format: " + remoteProxy.getFormat(), 3);
        }
    }

    public int getImageFormat(RemoteProxy remoteProxy) {
        return remoteProxy.getFormat();
    }

    /**
     * For format 35 the size is estimated as the luma plane size times 1.5, matching 4:2:0
     * sampling. Unknown formats report 0.
     */
    public int getImageSize(RemoteProxy remoteProxy) {
        if (remoteProxy.getFormat() == -1) {
            return Preconditions.checkNotNull(remoteProxy.getBitmap()).getAllocationByteCount();
        }
        if (remoteProxy.getFormat() == 17 || remoteProxy.getFormat() == 842094169) {
            return Preconditions.checkNotNull(remoteProxy.getByteBuffer()).limit();
        }
        if (remoteProxy.getFormat() == 35) {
            return Preconditions.checkNotNull(remoteProxy.getPlanes())[0].getBuffer().limit() * 3 / 2;
        }
        return 0;
    }

}
