package imagelabeling;

import android.content.Context;

import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

import vision.label.options.ImageLabelerOptions;

/**
 * Stand-in for the image labeler that Google Play services runs on a device: it loads nothing and
 * finds no labels in any image.
 */
final class RemoteImageLabeler implements ImageLabelerEngine {
    RemoteImageLabeler(Context context, ImageLabelerOptions options) {
    }

    @Override
    public List detect(InputImage image) {
        return new ArrayList();
    }

    @Override
    public void load() {
    }

    @Override
    public void release() {
    }
}
