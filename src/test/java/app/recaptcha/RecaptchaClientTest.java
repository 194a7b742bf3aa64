package app.recaptcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.factory.ComponentFactory;
import app.factory.Store;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.recaptchabase.ExecuteRequest;
import com.google.android.gms.recaptchabase.ExecuteResult;
import com.google.android.gms.recaptchabase.InitRequest;
import com.google.android.gms.recaptchabase.InitResult;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class RecaptchaClientTest {
  @Test
  public void anActionIsExecutedOnlyForTheHandleThatInitGave() throws Exception {
    PlayServicesDevice.install();
    Store client = ComponentFactory.create(RuntimeEnvironment.getApplication());
    Task<?> init = PlayServicesDevice.await(client.init(new InitRequest("site-key")));
    assertTrue(String.valueOf(init.getException()), init.isSuccessful());
    String handle = ((InitResult) init.getResult()).handle;
    Task<?> executed = PlayServicesDevice.await(client.execute(new ExecuteRequest(handle, "login")));
    assertFalse(((ExecuteResult) executed.getResult()).token.isEmpty());
    Task<?> unknown = PlayServicesDevice.await(client.execute(new ExecuteRequest("other", "login")));
    assertEquals(CommonStatusCodes.DEVELOPER_ERROR, ((ApiException) unknown.getException()).getStatusCode());
  }
}
