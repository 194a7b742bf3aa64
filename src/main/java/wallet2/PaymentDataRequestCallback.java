/*
 * Remote call body for loadPaymentData. It keeps the request and forwards it, with the caller's
 * TaskCompletionSource, to the connected wallet.WalletClient.
 */
package wallet2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.PaymentDataRequest;

import wallet.WalletClient;

public final class PaymentDataRequestCallback implements RemoteCall {
  public final PaymentDataRequest request;

  public PaymentDataRequestCallback(PaymentDataRequest paymentDataRequest) {
    this.request = paymentDataRequest;
  }

  @Override
  public final void accept(Object object, Object object2) throws RemoteException {
    PaymentDataRequest paymentDataRequest = this.request;
    ((WalletClient)object).loadPaymentData(paymentDataRequest, (TaskCompletionSource)object2);
  }
}
