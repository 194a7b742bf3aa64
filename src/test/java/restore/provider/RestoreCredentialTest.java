package restore.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class RestoreCredentialTest {
  @Test
  public void backedUpTokenComesBackUntilCleared() throws Exception {
    PlayServicesDevice.install();
    RestoreCredentialClient client = RestoreClientProvider.create(RuntimeEnvironment.getApplication());
    Bundle token = new Bundle();
    token.putString("requestJson", "{\"user\":\"u1\"}");
    assertTrue(PlayServicesDevice.await(client.createRestoreCredential(new CreateRestoreCredentialRequest(token))).isSuccessful());
    GetRestoreCredentialResponse got = (GetRestoreCredentialResponse)
        PlayServicesDevice.await(client.getRestoreCredential(new GetRestoreCredentialRequest(new Bundle()))).getResult();
    assertEquals("{\"user\":\"u1\"}", got.getResponseBundle().getString("requestJson"));
    assertEquals(Boolean.TRUE, PlayServicesDevice.await(client.clearRestoreCredential(new ClearRestoreCredentialRequest(new Bundle()))).getResult());
  }
}
