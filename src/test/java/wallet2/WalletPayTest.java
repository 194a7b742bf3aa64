package wallet2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import playservices.PlayServicesDevice;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesDevice.Installed.class)
public class WalletPayTest {
  @Test
  public void aDeviceWithNoPaymentMethodIsNotReadyAndLeavesThePaymentUnpaid() throws Exception {
    PlayServicesDevice.install();
    WalletClient client = Wallet.create(RuntimeEnvironment.getApplication(),
        new Wallet.WalletOptions.WalletOptionsBuilder().setEnvironment(3).build());
    Task<?> ready = PlayServicesDevice.await(client.isReadyToPay(IsReadyToPayRequest.fromJson("{}")));
    assertTrue(String.valueOf(ready.getException()), ready.isSuccessful());
    assertEquals(Boolean.FALSE, ready.getResult());
    Task<?> payment = PlayServicesDevice.await(client.loadPaymentData(PaymentDataRequest.fromJson("{}")));
    assertEquals(CommonStatusCodes.CANCELED, ((ApiException) payment.getException()).getStatusCode());
  }

  @Test
  public void optionsTakeOnlyKnownEnvironmentsAndThemes() {
    Wallet.WalletOptions.WalletOptionsBuilder builder = new Wallet.WalletOptions.WalletOptionsBuilder();
    assertThrows(IllegalArgumentException.class, () -> builder.setEnvironment(4));
    assertThrows(IllegalArgumentException.class, () -> builder.setTheme(4));
    Wallet.WalletOptions options = builder.setEnvironment(23).setTheme(0).build();
    assertEquals(23, options.environment);
    assertEquals(0, options.theme);
    assertFalse(options.equals(new Wallet.WalletOptions.WalletOptionsBuilder().build()));
  }
}
