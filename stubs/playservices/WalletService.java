package playservices;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;

/**
 * IOwService (Google Pay) of the Play-services stand-in, as on a device with no payment method: it
 * is not ready to pay (isReadyToPay, call 14, answers callback 9 with false), and a payment request
 * (loadPaymentData, call 19) is canceled (callback 14, no payment data): it answers unpaid.
 */
final class WalletService extends ServiceBinder {
  static final int ID = 4;
  private static final String CALLBACKS = "com.google.android.gms.wallet.internal.IWalletServiceCallbacks";

  WalletService(Context context) {
    super("com.google.android.gms.wallet.internal.IOwService");
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    if (code == 14) {
      read(data, IsReadyToPayRequest.CREATOR);
      read(data, Bundle.CREATOR);
      answer(data.readStrongBinder(), CALLBACKS, 9, ok(), false, Bundle.EMPTY);
      return true;
    }
    if (code == 19) {
      read(data, PaymentDataRequest.CREATOR);
      read(data, Bundle.CREATOR);
      answer(data.readStrongBinder(), CALLBACKS, 14, new Status(CommonStatusCodes.CANCELED), null, Bundle.EMPTY);
      return true;
    }
    return false;
  }
}
