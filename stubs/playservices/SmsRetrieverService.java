package playservices;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ISmsRetrieverApiService of the Play-services stand-in: starting the retriever (call 1) succeeds;
 * the device receives no SMS, so no message is ever broadcast.
 */
final class SmsRetrieverService extends ServiceBinder {
  static final int ID = 126;

  SmsRetrieverService(Context context) {
    super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    if (code != 1) {
      return false;
    }
    answer(data.readStrongBinder(), "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback", 1, ok());
    return true;
  }
}
