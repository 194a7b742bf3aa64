package auth.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class IdentitySignInTest {
  @Test
  public void withNoAccountSignInAsksForOneAndSignOutSucceeds() throws Exception {
    PlayServicesDevice.install();
    SignInClient client = Identity.getSignInClient(RuntimeEnvironment.getApplication());
    BeginSignInRequest request = BeginSignInRequest.builder()
        .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build())
        .build();
    Task<?> begin = PlayServicesDevice.await(client.beginSignIn(request));
    assertEquals(CommonStatusCodes.SIGN_IN_REQUIRED, ((ApiException) begin.getException()).getStatusCode());
    Task<?> signOut = PlayServicesDevice.await(client.signOut());
    assertTrue(String.valueOf(signOut.getException()), signOut.isSuccessful());
  }
}
