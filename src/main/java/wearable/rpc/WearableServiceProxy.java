package wearable.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.wearable.OooO00o_2;
import com.google.android.gms.internal.wearable.OooO0OO_2;
import com.google.android.gms.wearable.internal.zzd;

/**
 * Client-side proxy for IWearableService. Every call writes its arguments in the exact order the
 * service reads them.
 */
public final class WearableServiceProxy extends OooO00o_2 implements IInterface {

  WearableServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.wearable.internal.IWearableService");
  }

  /**
   * Transaction 12 is written as callbacks, then node id, then path, then payload bytes.
   */
  public final void sendMessage(WearableCallbacks callbacks, String str, String str2, byte[] bArr) throws RemoteException {
    Parcel data = o00oOo00();
    OooO0OO_2.OooO0o0(data, callbacks);
    data.writeString(str);
    data.writeString(str2);
    data.writeByteArray(bArr);
    o00OOoo(12, data);
  }
  /**
   * Transaction 16 is written as the callback binder followed by the zzd parcelable.
   */
  public final void registerListener(WearableCallbacks callback, zzd zzd) throws RemoteException {
    Parcel data = o00oOo00();
    OooO0OO_2.OooO0o0(data, callback);
    OooO0OO_2.OooO0Oo(data, zzd);
    o00OOoo(16, data);
  }
}
