package playservices;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;

/**
 * The restore-credential service of the Play-services stand-in (token backup): it keeps the last
 * created credential's request bundle for the device's lifetime; create (call 3) stores it and
 * answers with it, get (call 2) answers with the stored one (an empty bundle when none), clear
 * (call 4) drops it and says whether there was one.
 */
final class RestoreCredentialService extends ServiceBinder {
  static final int ID = 381;
  private static final String PREFIX = "com.google.android.gms.auth.blockstore.restorecredential.internal.";
  private Bundle stored;

  RestoreCredentialService(Context context) {
    super(PREFIX + "IRestoreCredentialService");
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    if (code == 3) {
      CreateRestoreCredentialRequest request = read(data, CreateRestoreCredentialRequest.CREATOR);
      IBinder callback = data.readStrongBinder();
      stored = new Bundle(request.getRequestBundle());
      answer(callback, PREFIX + "ICreateRestoreCredentialCallback", 1, ok(), new CreateRestoreCredentialResponse(new Bundle(stored)));
    } else if (code == 2) {
      read(data, GetRestoreCredentialRequest.CREATOR);
      IBinder callback = data.readStrongBinder();
      answer(callback, PREFIX + "IGetRestoreCredentialCallback", 1, ok(),
          new GetRestoreCredentialResponse(stored == null ? new Bundle() : new Bundle(stored)));
    } else if (code == 4) {
      read(data, ClearRestoreCredentialRequest.CREATOR);
      IBinder callback = data.readStrongBinder();
      boolean had = stored != null;
      stored = null;
      answer(callback, PREFIX + "IClearRestoreCredentialCallback", 1, ok(), had);
    } else {
      return false;
    }
    return true;
  }
}
