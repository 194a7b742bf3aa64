package safetynet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class SafetyNetAttestTest {
  @Test
  public void attestationCarriesTheNonce() throws Exception {
    PlayServicesDevice.install();
    byte[] nonce = "nonce-123".getBytes(StandardCharsets.UTF_8);
    Task<?> task = PlayServicesDevice.await(SafetyNet.getClient(RuntimeEnvironment.getApplication()).attest(nonce, "key"));
    assertTrue(String.valueOf(task.getException()), task.isSuccessful());
    String jws = ((SafetyNetApi.StringResultAdapter) task.getResult()).map();
    JSONObject payload = new JSONObject(new String(Base64.decode(jws.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
    assertEquals(Base64.encodeToString(nonce, Base64.NO_WRAP), payload.getString("nonce"));
    assertFalse(payload.getBoolean("ctsProfileMatch"));
  }
}
