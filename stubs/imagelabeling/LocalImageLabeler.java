package imagelabeling;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.ImageConvertUtils;
import com.google.mlkit.vision.label.ImageLabel;

import java.util.ArrayList;
import java.util.List;

import vision.label.options.ImageLabelerOptions;

/**
 * Stand-in for the bundled on-device image labeling model, whose native library and weights no
 * registry here serves: it labels an image by its main colours, one label per named colour
 * (Black, Gray, White, Red, Orange, Yellow, Green, Cyan, Blue, Purple, Pink) whose share of the
 * pixels reaches the options' confidence threshold, with that share as the confidence, largest first.
 */
final class LocalImageLabeler implements ImageLabelerEngine {
    private static final String[] COLOURS = {
        "Black", "Gray", "White", "Red", "Orange", "Yellow", "Green", "Cyan", "Blue", "Purple", "Pink"};
    private final float threshold;

    LocalImageLabeler(Context context, ImageLabelerOptions options) {
        threshold = options.getConfidenceThreshold();
    }

    @Override
    public List detect(InputImage image) throws MlKitException {
        return colourLabels(image, threshold);
    }

    static List colourLabels(InputImage image, float threshold) throws MlKitException {
        // Colour shares do not depend on the rotation, so a bitmap is read as it is.
        Bitmap bitmap = image.getBitmapInternal() != null
                ? image.getBitmapInternal() : ImageConvertUtils.getInstance().getUpRightBitmap(image);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int[] counts = new int[COLOURS.length];
        for (int pixel : pixels) {
            counts[colour(pixel)]++;
        }
        List<ImageLabel> labels = new ArrayList<>();
        for (int i = 0; i < COLOURS.length; i++) {
            float share = pixels.length == 0 ? 0 : counts[i] / (float) pixels.length;
            if (counts[i] > 0 && share >= threshold) {
                labels.add(new ImageLabel(COLOURS[i], share));
            }
        }
        labels.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        return labels;
    }

    /** The index in COLOURS of the named colour nearest to an ARGB pixel, by its hue, saturation and value. */
    private static int colour(int pixel) {
        int r = (pixel >> 16) & 0xff;
        int g = (pixel >> 8) & 0xff;
        int b = pixel & 0xff;
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        if (max < 50) {
            return 0;
        }
        if (max - min < 0.2f * max) {
            return max > 200 ? 2 : 1;
        }
        float hue = max == r ? 60f * (g - b) / (max - min) : max == g ? 120 + 60f * (b - r) / (max - min) : 240 + 60f * (r - g) / (max - min);
        hue = (hue + 360) % 360;
        float[] bounds = {15, 45, 70, 165, 195, 255, 290, 335};
        for (int i = 0; i < bounds.length; i++) {
            if (hue < bounds[i]) {
                return 3 + i;
            }
        }
        return 3;
    }

    @Override
    public void load() {
    }

    @Override
    public void release() {
    }
}
