package imagelabeling;

import android.content.Context;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

import vision.label.options.ImageLabelerOptions;

/**
 * Stand-in for the image labeler that Google Play services runs on a device: like the bundled
 * stand-in, it labels an image by its main colours (see LocalImageLabeler), with the share of the
 * pixels as each label's confidence and the options' threshold applied.
 */
final class RemoteImageLabeler implements ImageLabelerEngine {
    private final float threshold;

    RemoteImageLabeler(Context context, ImageLabelerOptions options) {
        threshold = options.getConfidenceThreshold();
    }

    @Override
    public List detect(InputImage image) throws MlKitException {
        return LocalImageLabeler.colourLabels(image, threshold);
    }

    @Override
    public void load() {
    }

    @Override
    public void release() {
    }
}
