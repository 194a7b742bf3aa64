package appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class AppSetClientTest {
  @Test
  public void appSetIdComesFromPlayServices() throws Exception {
    PlayServicesDevice.install();
    AppSetClient client = new AppSetClient(RuntimeEnvironment.getApplication(), GoogleApiAvailabilityLight.getInstance());
    Task<?> first = PlayServicesDevice.await(client.getAppSetIdInfo());
    if (!first.isSuccessful()) throw new AssertionError(first.getException());
    AppSetIdInfo info = (AppSetIdInfo) first.getResult();
    assertEquals(AppSetIdInfo.SCOPE_APP, info.getScope());
    assertEquals(info.getId(), ((AppSetIdInfo) PlayServicesDevice.await(client.getAppSetIdInfo()).getResult()).getId());
  }
}
