package ipc.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base server-side implementation (stub) of an {@link IInterface} (AIDL-like). */
public abstract class RemoteStub extends Binder implements IInterface {
  /** Takes on the role of this Binder by attaching it as the interface's local owner. */
  protected RemoteStub(String descriptor) {
    // Lets queryLocalInterface on this binder return this object for the same descriptor, so
    // in-process callers skip parceling.
    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  /**
   * Default handles no codes; returning false makes the transaction report as unknown.
   */
  protected boolean dispatchTransaction(int transactionId, Parcel source, Parcel reply, int flags)
      throws RemoteException {
    return false;
  }

  @Override
  public final boolean onTransact(int transactionId, Parcel source, Parcel reply, int flags)
      throws RemoteException {
    // Codes up to 0xFFFFFF are user calls and must carry the interface token; higher codes go to
    // the Binder system handlers first.
    if (transactionId <= 0xFFFFFF) {
      source.enforceInterface(getInterfaceDescriptor());
    } else if (super.onTransact(transactionId, source, reply, flags)) {
      return true;
    }
    return dispatchTransaction(transactionId, source, reply, flags);
  }
}
