package app.device.info;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdUtilsTest {

    private static long androidIdPart(Context context) {
        byte[] bytes = Base64.decode(DeviceIdUtils.getDeviceId(context), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        assertEquals(16, bytes.length);
        return ByteBuffer.wrap(bytes).getLong();
    }

    @Test
    public void aHexAndroidIdLeadsTheDeviceId() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "android_id", "00ff00ff00ff00a1");
        assertEquals(22, DeviceIdUtils.getDeviceId(context).length());
        assertEquals(0x00ff00ff00ff00a1L, androidIdPart(context));
    }

    @Test
    public void aRejectedAndroidIdCountsAsNone() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "android_id", "9774d56d682e549c");
        assertEquals("", DeviceIdUtils.getAndroidId(context));
        assertEquals(0L, androidIdPart(context));
    }
}
