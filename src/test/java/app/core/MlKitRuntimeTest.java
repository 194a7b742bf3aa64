package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.ImageLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.languageid.LanguageIdentifier;
import app.languageid.LanguageIdentifierProvider;
import app.segment.ConfidenceMask;
import app.segment.SegmentationResult;
import app.segment.SegmenterFactory;
import app.segment.SubjectSegmenter;
import app.segment.SubjectSegmenterOptions;
import imagelabeling.ImageLabelerImpl;
import imagelabeling.ImageLabelerTask;
import vision.label.options.ImageLabelerOptions;

/** The public calls get their components from the runtime that the manifest's init provider starts. */
@RunWith(RobolectricTestRunner.class)
public class MlKitRuntimeTest {

    @Before
    public void startTheRuntimeOnce() {
        try {
            MlKitContext.getInstance();
        } catch (IllegalStateException notStarted) {
            // The provider starts the runtime as the process does on a device; the runtime lives as long as the process.
            Robolectric.setupContentProvider(MlKitInitProvider.class);
        }
    }

    private static Object await(Task task) throws Exception {
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (task.getException() != null) {
            throw task.getException();
        }
        return task.getResult();
    }

    @Test
    public void theImageLabelerFromTheRuntimeLabelsAnImageByWhatItHolds() throws Exception {
        // Sky over grass, with a small sun: the sun's share stays under the threshold.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[64 * 48];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % 64;
            int y = i / 64;
            pixels[i] = x < 8 && y < 8 ? 0xFFFFD700 : y < 24 ? 0xFF3080E0 : 0xFF30A030;
        }
        picture.setPixels(pixels, 0, 64, 0, 0, 64, 48);
        ImageLabelerTask labelers = (ImageLabelerTask) MlKitContext.getInstance().getComponent(ImageLabelerTask.class);
        ImageLabelerImpl labeler = (ImageLabelerImpl) labelers.getOrCreate(
                new ImageLabelerOptions.Builder().withConfidenceThreshold(0.35f).build());
        labeler.initialize();
        List labels = labeler.labelImage(InputImage.fromBitmap(picture, 0));
        assertEquals(2, labels.size());
        assertEquals("Green", ((ImageLabel) labels.get(0)).getText());
        assertEquals(0.5f, ((ImageLabel) labels.get(0)).getConfidence(), 1e-6);
        assertEquals("Blue", ((ImageLabel) labels.get(1)).getText());
        assertEquals((64 * 24 - 64) / (64f * 48), ((ImageLabel) labels.get(1)).getConfidence(), 1e-6);
    }

    @Test
    public void theSubjectSegmenterReturnsASubjectOfTheImagesSize() throws Exception {
        SubjectSegmenterOptions options = new SubjectSegmenterOptions.OptionsBuilder()
                .enableMultipleSubjects(new SubjectSegmenterOptions.MultipleSubjects.MultipleSubjectsBuilder().enableForegroundBitmap().build())
                .build();
        SubjectSegmenter segmenter = SegmenterFactory.create(options);
        SegmentationResult result = (SegmentationResult) await(segmenter.process(
                InputImage.fromBitmap(Bitmap.createBitmap(53, 29, Bitmap.Config.ARGB_8888), 0)));
        segmenter.close();
        assertEquals(1, result.getMasks().size());
        ConfidenceMask subject = (ConfidenceMask) result.getMasks().get(0);
        assertEquals(53, subject.getWidth());
        assertEquals(29, subject.getHeight());
        assertEquals(53, subject.getBitmap().getWidth());
    }

    @Test
    public void theLanguageIdentifierFromTheRuntimeTellsLanguagesApart() throws Exception {
        LanguageIdentifier identifier = LanguageIdentifierProvider.getIdentifier();
        assertEquals("de", await(identifier.identifyLanguage("Der Hund spielt jeden Morgen im Garten mit seinem Ball.")));
        assertEquals("es", await(identifier.identifyLanguage("El perro juega cada mañana en el jardín con su pelota.")));
    }
}
