package vision.label.options;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLabelerOptionsTest {

    @Test
    public void theBuiltOptionsHoldTheThresholdThatWasSet() {
        ImageLabelerOptions options = new ImageLabelerOptions.Builder().withConfidenceThreshold(0.8f).build();
        assertEquals(0.8f, options.getConfidenceThreshold(), 0f);
    }

    @Test
    public void theDefaultThresholdIsOneHalf() {
        assertEquals(0.5f, ImageLabelerOptions.DEFAULT_OPTIONS.getConfidenceThreshold(), 0f);
    }
}
