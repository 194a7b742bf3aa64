/*
 * Binder base for callback objects that checks the interface token of application calls before
 * passing them to dispatchTransaction.
 */
package appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppSetIdListenerStub extends Binder implements IInterface {
  protected AppSetIdListenerStub(String descriptor) {
    attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int transactionId, Parcel source, Parcel reply, int flags)
      throws RemoteException {
    // Codes up to 0xFFFFFF are application calls and must carry the matching token, else
    // enforceInterface throws; higher codes go to Binder's own handling first and reach
    // dispatchTransaction only if it declines.
    if (transactionId <= 0xFFFFFF) {
      source.enforceInterface(getInterfaceDescriptor());
    } else if (super.onTransact(transactionId, source, reply, flags)) {
      return true;
    }
    return dispatchTransaction(transactionId, source, reply, flags);
  }

  protected abstract boolean dispatchTransaction(int transactionId, Parcel source, Parcel reply, int flags);
}
