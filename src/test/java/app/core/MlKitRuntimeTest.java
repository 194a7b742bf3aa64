package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    private static InputImage image() {
        return InputImage.fromBitmap(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), 0);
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
    public void theImageLabelerFromTheRuntimeLabelsAnImage() throws Exception {
        ImageLabelerTask labelers = (ImageLabelerTask) MlKitContext.getInstance().getComponent(ImageLabelerTask.class);
        ImageLabelerImpl labeler = (ImageLabelerImpl) labelers.getOrCreate(ImageLabelerOptions.DEFAULT_OPTIONS);
        labeler.initialize();
        // The stand-in labeler finds no labels.
        assertTrue(labeler.labelImage(image()).isEmpty());
    }

    @Test
    public void theSubjectSegmenterReturnsASubjectOfTheImagesSize() throws Exception {
        SubjectSegmenterOptions options = new SubjectSegmenterOptions.OptionsBuilder()
                .enableMultipleSubjects(new SubjectSegmenterOptions.MultipleSubjects.MultipleSubjectsBuilder().enableForegroundBitmap().build())
                .build();
        SubjectSegmenter segmenter = SegmenterFactory.create(options);
        SegmentationResult result = (SegmentationResult) await(segmenter.process(image()));
        segmenter.close();
        assertEquals(1, result.getMasks().size());
        Bitmap subject = ((ConfidenceMask) result.getMasks().get(0)).getBitmap();
        assertEquals(4, subject.getWidth());
        assertEquals(3, subject.getHeight());
    }

    @Test
    public void theLanguageIdentifierFromTheRuntimeAnswers() throws Exception {
        assertEquals("und", await(LanguageIdentifierProvider.getIdentifier().identifyLanguage("hello")));
    }
}
