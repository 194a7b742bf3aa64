package playservices;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;

import java.util.UUID;

/**
 * IAppSetService of the Play-services stand-in: the app-set id of the calling app, a random id made
 * once and kept for the device's lifetime, in the app scope (1).
 */
final class AppSetService extends ServiceBinder {
  static final int ID = 300;
  private static final int SCOPE_APP = 1;
  private final String appSetId = UUID.randomUUID().toString();

  AppSetService(Context context) {
    super("com.google.android.gms.appset.internal.IAppSetService");
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    if (code != 1) {
      return false;
    }
    read(data, zza.CREATOR);
    answer(data.readStrongBinder(), "com.google.android.gms.appset.internal.IAppSetIdCallback", 1,
        ok(), new zzc(appSetId, SCOPE_APP));
    return true;
  }
}
