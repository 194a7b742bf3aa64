package app.sms;

import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class SmsRetrieverTest {
  @Test
  public void retrieverStarts() throws Exception {
    PlayServicesDevice.install();
    Task<?> task = PlayServicesDevice.await(SmsRetrieverFactory.getClient(RuntimeEnvironment.getApplication()).startSmsRetriever());
    assertTrue(String.valueOf(task.getException()), task.isSuccessful());
  }
}
