/*
 * Remote call body for isReadyToPay. It keeps the request and forwards it, with the caller's
 * TaskCompletionSource, to the connected wallet.WalletClient.
 */
package wallet2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.IsReadyToPayRequest;

import wallet.WalletClient;

public final class IsReadyToPayRequestCallback implements RemoteCall {
  public final IsReadyToPayRequest request;

  public IsReadyToPayRequestCallback(IsReadyToPayRequest isReadyToPayRequest) {
    this.request = isReadyToPayRequest;
  }

  @Override
  public final void accept(Object object, Object object2) throws RemoteException {
    IsReadyToPayRequest isReadyToPayRequest = this.request;
    ((WalletClient)object).isReadyToPay(isReadyToPayRequest, (TaskCompletionSource)object2);
  }
}
