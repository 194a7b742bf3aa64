package ipc.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base client-side proxy for an {@link IInterface} (AIDL-like). */
public abstract class RemoteProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;
  /** Caches the binder and interface descriptor for use by subclasses. */
  protected RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  /** Transacts the parcel and reads any exception from the reply. */
  protected final Parcel transactAndRead(int transactionId, Parcel data) throws RemoteException {
    // The reply is handed back to the caller, who must recycle it; it is recycled here only when a
    // runtime exception escapes.
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(transactionId, data, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      // The request parcel is always consumed, so callers must not reuse or recycle it after this
      // call.
      data.recycle();
    }

    return reply;
  }

  /** Returns a new parcel with the interface descriptor header written. */
  protected final Parcel obtainRequest() {
    Parcel obtain = Parcel.obtain();
    // The server checks this token before dispatching, so every request must start from here.
    obtain.writeInterfaceToken(this.descriptor);
    return obtain;
  }

  /** Transacts the parcel and reads any exception from the reply, which is then recycled. */
  protected final void transactAndRecycle(int transactionId, Parcel data) throws RemoteException {
    transactAndRead(transactionId, data).recycle();
  }

  /** Sends the parcel one way: the call returns at once and no reply comes back. */
  protected final void transactOneway(int transactionId, Parcel data) throws RemoteException {
    try {
      binder.transact(transactionId, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }
}
