package app.bytes;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

/** The FIDO2 service of Google Play services, called through its binder. */
public final class Fido2Service extends RemoteProxy {
  static final String DESCRIPTOR = "com.google.android.gms.fido.fido2.internal.regular.IFido2AppService";

  public Fido2Service(IBinder binder) {
    super(binder, DESCRIPTOR);
  }

  /** Asks for a registration intent; the answer comes to the callback. */
  public void getRegisterPendingIntent(PendingIntentCallback callback, PublicKeyCredentialCreationOptions options)
      throws RemoteException {
    Parcel data = obtainRequest();
    ParcelHelper.writeStrongInterface(data, callback);
    ParcelHelper.writeParcelable(data, options);
    transactAndRead(1, data).recycle();
  }
}
