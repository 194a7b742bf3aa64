package cast.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cast message namespaces and custom data. */
@RunWith(RobolectricTestRunner.class)
public class CastUtilsTest {

    @Test
    public void namespacesNeedThePrefixANameAndAtMost128Characters() {
        CastUtils.validateNamespace("urn:x-cast:com.example.chat");
        assertThrows(IllegalArgumentException.class, () -> CastUtils.validateNamespace(""));
        assertThrows(IllegalArgumentException.class, () -> CastUtils.validateNamespace("com.example.chat"));
        IllegalArgumentException prefixOnly =
                assertThrows(IllegalArgumentException.class, () -> CastUtils.validateNamespace("urn:x-cast:"));
        assertEquals("Namespace cannot only be the prefix", prefixOnly.getMessage());
        StringBuilder longName = new StringBuilder("urn:x-cast:");
        while (longName.length() <= 128) {
            longName.append('a');
        }
        assertThrows(IllegalArgumentException.class, () -> CastUtils.validateNamespace(longName.toString()));
    }

    @Test
    public void customDataIsJsonOrNothing() {
        assertEquals(3, CastUtils.parseJson("{\"volume\":3}").optInt("volume"));
        assertNull(CastUtils.parseJson("not json"));
        assertNull(CastUtils.parseJson(null));
        assertTrue(CastUtils.areEqual(null, null));
    }
}
