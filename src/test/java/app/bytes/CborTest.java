package app.bytes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The CBOR head byte and the scope rules of a CBOR item stream. */
@RunWith(RobolectricTestRunner.class)
public class CborTest {

    @Test
    public void headSplitsMajorTypeAndAdditionalInfo() {
        CborHead arrayOfTwo = new CborHead(0x82);
        assertEquals(4, arrayOfTwo.getMajorType());
        assertEquals(2, arrayOfTwo.getAdditionalInfo());
        CborHead negative = new CborHead(0x38);
        assertEquals(1, negative.getMajorType());
        assertEquals(24, negative.getAdditionalInfo());
        assertEquals(7, new CborHead(0xf5).getMajorType());
    }

    @Test
    public void definiteContainerClosesAfterItsItems() throws IOException {
        CborStateTracker tracker = CborStateTracker.create();
        tracker.pushScope(2);
        tracker.completeItem();
        assertThrows(IOException.class, tracker::checkComplete);
        tracker.completeItem();
        tracker.checkComplete();
    }

    @Test
    public void indefiniteMapNeedsAValueForEachKey() throws IOException {
        CborStateTracker tracker = CborStateTracker.create();
        tracker.pushScope(-4);
        tracker.completeItem();
        IOException dangling = assertThrows(IOException.class, tracker::popIndefinite);
        assertTrue(dangling.getMessage().contains("dangling key"));
        tracker.completeItem();
        tracker.popIndefinite();
        tracker.checkComplete();
        tracker.pushScope(-1);
        assertThrows(IOException.class, tracker::checkNonStringScope);
    }

    @Test
    public void byteStringsOrderUnsignedThenByLength() {
        java.util.Comparator order = ByteComparators.lexicographic();
        ByteString low = new ArrayByteString(new byte[] {0x7f});
        ByteString high = new ArrayByteString(new byte[] {(byte) 0x80});
        ByteString longer = new ArrayByteString(new byte[] {0x7f, 0});
        assertTrue(order.compare(low, high) < 0);
        assertTrue(order.compare(low, longer) < 0);
        assertEquals(0, order.compare(high, new ArrayByteString(new byte[] {(byte) 0x80})));
    }
}
