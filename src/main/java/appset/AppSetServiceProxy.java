/*
 * Sends the AppSet ID request to the service: the request and a callback binder go in one parcel,
 * and the answer arrives later through the callback's onResult.
 */
package appset;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.appset.zza;

public final class AppSetServiceProxy extends AppSetProxyBase implements IInterface {

  AppSetServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.appset.internal.IAppSetService");
  }

  public final void fetchAppSetId(zza params, AppSetIdListener listener) {
    Parcel obtainRequest = obtainRequest();
    ParcelHelper.writeParcelable(obtainRequest, params);
    ParcelHelper.writeStrongInterface(obtainRequest, listener);
    transact(1, obtainRequest);
  }
}
