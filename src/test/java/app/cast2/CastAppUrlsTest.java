package app.cast2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The media-route category of a Cast receiver app. */
@RunWith(RobolectricTestRunner.class)
public class CastAppUrlsTest {

    @Test
    public void anEmptyNamespaceListIsPassedThroughAsItIs() {
        assertEquals("com.google.android.gms.cast.CATEGORY_CAST/CC1AD845///ALLOW_IPV6",
                CastAppUrls.buildLaunchQueryWithNamespaces("CC1AD845", Collections.emptyList()));
        assertEquals("com.google.android.gms.cast.CATEGORY_CAST/CC1AD845/urn:x-cast:com.example.chat//ALLOW_IPV6",
                CastAppUrls.buildLaunchQueryWithNamespaces("CC1AD845", Arrays.asList("urn:x-cast:com.example.chat")));
    }
}
