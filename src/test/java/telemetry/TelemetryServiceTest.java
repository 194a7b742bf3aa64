package telemetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TelemetryServiceTest {

    private static byte[] bytes(TelemetryData data) {
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Test
    public void sentDataReachesTheServiceOneWay() throws Exception {
        List<TelemetryData> received = new ArrayList<>();
        List<Integer> flags = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flag) {
                assertEquals(1, code);
                data.enforceInterface(TelemetryService.DESCRIPTOR);
                assertEquals(1, data.readInt());
                received.add(TelemetryData.CREATOR.createFromParcel(data));
                flags.add(flag);
                return true;
            }
        };
        TelemetryData data = new TelemetryData(0, Arrays.asList(
                new MethodInvocation(24336, 0, 0, 1_000L, 1_120L, null, null, 0)));
        new TelemetryService(service).sendData(data);
        assertEquals(1, received.size());
        assertArrayEquals(bytes(data), bytes(received.get(0)));
        assertEquals(IBinder.FLAG_ONEWAY, (int) flags.get(0));
    }
}
