package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstanceIdStoreTest {

    @Test
    public void theFirstIdIsKeptForTheInstall() {
        Context context = RuntimeEnvironment.getApplication();
        String id = new InstanceIdStore(context).getInstanceId();
        assertEquals(36, id.length());
        assertEquals(id, new InstanceIdStore(context).getInstanceId());
    }
}
