package app.bytes;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import ipc.base.ParcelHelper;

/** Receives a status and the PendingIntent that carries the request on, from the service. */
public abstract class PendingIntentCallback extends Binder implements IInterface {
  static final String DESCRIPTOR = "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks";

  protected PendingIntentCallback() {
    attachInterface(this, DESCRIPTOR);
  }

  public abstract void onStatusResult(Status status, PendingIntent pendingIntent);

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 1) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(DESCRIPTOR);
    Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
    PendingIntent pendingIntent = (PendingIntent) ParcelHelper.readParcelable(data, PendingIntent.CREATOR);
    ParcelHelper.enforceNoDataAvail(data);
    onStatusResult(status, pendingIntent);
    return true;
  }
}
