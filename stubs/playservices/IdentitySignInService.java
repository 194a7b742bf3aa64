package playservices;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * ISignInService (identity sign-in, a sign-in service, not rebuilt) of the Play-services stand-in, as
 * on a device with no Google account: beginSignIn (call 1) and getSignInIntent (call 3) answer
 * SIGN_IN_REQUIRED with no result; forgetAccount (call 2, sign-out) succeeds, there being nothing to forget.
 */
final class IdentitySignInService extends ServiceBinder {
  static final int ID = 212;

  IdentitySignInService(Context context) {
    super("com.google.android.gms.auth.api.identity.internal.ISignInService");
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    IBinder callback = data.readStrongBinder();
    Status noAccount = new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "no Google account on this device");
    switch (code) {
      case 1:
        answer(callback, "com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback", 1, noAccount, null);
        return true;
      case 2:
        answer(callback, "com.google.android.gms.common.api.internal.IStatusCallback", 1, ok());
        return true;
      case 3:
        answer(callback, "com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback", 1, noAccount, null);
        return true;
      default:
        return false;
    }
  }
}
