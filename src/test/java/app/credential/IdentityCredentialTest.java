package app.credential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class IdentityCredentialTest {
  @Test
  public void getCredentialAnswersWithThePickerIntent() throws Exception {
    PlayServicesDevice.install();
    CredentialClient client = RestoreClientFactory.Companion.create(RuntimeEnvironment.getApplication());
    Task<?> task = PlayServicesDevice.await(client.getCredential(
        new GetCredentialRequest(Collections.singletonList(new CredentialOption("com.example.PASSKEY", new Bundle(), new Bundle(), "", "", "")),
            new Bundle(), "https://example.com", new ResultReceiver(null))));
    assertTrue(String.valueOf(task.getException()), task.isSuccessful());
    PendingGetCredentialHandle handle = (PendingGetCredentialHandle) task.getResult();
    Intent picker = shadowOf(handle.getPendingIntent()).getSavedIntent();
    assertEquals("https://example.com", picker.getStringExtra("origin"));
    assertEquals("com.example.PASSKEY", picker.getStringExtra("type"));
  }
}
