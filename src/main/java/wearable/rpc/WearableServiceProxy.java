/*
 * Sending side of the IWearableService Binder interface. Each method obtains a request parcel,
 * writes its arguments in a fixed order, and sends it under a fixed code: 12 for sendMessage and
 * 16 for registerListener.
 */
package wearable.rpc;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wearable.internal.zzd;

public final class WearableServiceProxy extends RemoteProxy implements IInterface {

  WearableServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.wearable.internal.IWearableService");
  }

  /**
   * Writes the callback binder, node id, path and payload, in that order. Parcels are decoded by
   * position, so reordering these writes would misalign every argument on the receiving side.
   */
  public final void sendMessage(WearableCallbacks callbacks, String str, String str2, byte[] bArr) throws RemoteException {
    Parcel data = obtainRequest();
    ParcelHelper.writeStrongInterface(data, callbacks);
    data.writeString(str);
    data.writeString(str2);
    data.writeByteArray(bArr);
    transactAndRecycle(12, data);
  }
  /**
   * Writes the callback binder first and the zzd second under code 16.
   */
  public final void registerListener(WearableCallbacks callback, zzd zzd) throws RemoteException {
    Parcel data = obtainRequest();
    ParcelHelper.writeStrongInterface(data, callback);
    ParcelHelper.writeParcelable(data, zzd);
    transactAndRecycle(16, data);
  }
}
