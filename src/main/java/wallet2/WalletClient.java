/*
 * Public client that exposes Task-based calls. Each method wraps its request in a remote call and
 * runs it through GoogleApi.
 */
package wallet2;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;

public class WalletClient extends com.google.android.gms.common.api.GoogleApi {
  WalletClient(Context context, Wallet.WalletOptions walletOptions) {
    super(context, Wallet.API, walletOptions, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  public Task isReadyToPay(IsReadyToPayRequest isReadyToPayRequest) {
    return doRead(TaskApiCall.builder().setMethodKey(23705).run(new IsReadyToPayRequestCallback(isReadyToPayRequest)).build());
  }

  public Task loadPaymentData(PaymentDataRequest paymentDataRequest) {
    // Issued as a write call that needs the dynamic update feature at version 2. Auto-resolve is
    // on, so the framework may try to resolve that feature when it is missing.
    return doWrite(TaskApiCall.builder().run(new PaymentDataRequestCallback(paymentDataRequest)).setFeatures(WalletFeatures.dynamicUpdateFeature).setAutoResolveMissingFeatures(true).setMethodKey(23707).build());
  }
}
