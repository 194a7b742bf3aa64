package org.telegram.PhoneFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneFormatTest {

    @Test
    public void formatsAnInternationalNumberAsItsCountryWritesIt() {
        assertEquals("+44 20 7946 0958", PhoneFormat.getInstance().format("+442079460958"));
        assertEquals("+1 650-253-0000", PhoneFormat.getInstance().format("+1 (650) 253-0000"));
        assertEquals("15550102", PhoneFormat.getInstance().format("15550102"));
        assertEquals("+99", PhoneFormat.getInstance().format("+99"));
    }

    @Test
    public void findsTheCallingCodeANumberStartsWith() {
        CallingCodeInfo uk = PhoneFormat.getInstance().findCallingCodeInfo("447911123456");
        assertEquals("44", uk.callingCode);
        assertTrue(uk.countries.contains("gb"));
        CallingCodeInfo nanp = PhoneFormat.getInstance().findCallingCodeInfo("+16502530000");
        assertEquals("1", nanp.callingCode);
        assertTrue(nanp.countries.size() > 1);
        assertEquals("380", PhoneFormat.getInstance().findCallingCodeInfo("380441234567").callingCode);
        assertNull(PhoneFormat.getInstance().findCallingCodeInfo("999"));
    }
}
