package app.fido.fido2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;

import app.fido.u2f.FidoU2fApi;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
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
public class Fido2RegisterTest {
  @Test
  public void registrationAnswersWithTheIntentThatCarriesTheRequest() throws Exception {
    PlayServicesDevice.install();
    PublicKeyCredentialCreationOptions options = new PublicKeyCredentialCreationOptions.Builder()
        .setRp(new PublicKeyCredentialRpEntity("example.com", "Example", null))
        .setUser(new PublicKeyCredentialUserEntity(new byte[] {7}, "user", null, "User"))
        .setChallenge(new byte[] {1, 2, 3})
        .setParameters(Collections.singletonList(new PublicKeyCredentialParameters("public-key", -7)))
        .build();
    Task<?> task = PlayServicesDevice.await(FidoU2fApi.getFido2Client(RuntimeEnvironment.getApplication()).registerCredential(options));
    assertTrue(String.valueOf(task.getException()), task.isSuccessful());
    byte[] sent = shadowOf((PendingIntent) task.getResult()).getSavedIntent().getByteArrayExtra("options");
    assertArrayEquals(SafeParcelableSerializer.serializeToBytes(options), sent);
  }
}
