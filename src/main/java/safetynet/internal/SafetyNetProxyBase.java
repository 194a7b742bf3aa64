package safetynet.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for the SafetyNet service proxy. It stores the underlying remote object and takes
 * care of parcel initialization and recycling.
 */
public abstract class SafetyNetProxyBase implements IInterface {
  private final IBinder remoteBinder;
  private final String descriptor;

  /**
   * The descriptor argument is ignored, and the service token is always written.
   */
  protected SafetyNetProxyBase(IBinder remote, String descriptor) {
    this.remoteBinder = remote;
    this.descriptor = "com.google.android.gms.safetynet.internal.ISafetyNetService";
  }

  @Override
  public final IBinder asBinder() {
    return remoteBinder;
  }

  /**
   * The caller owns the returned parcel and must hand it to transactAndRecycle so that it gets
   * recycled.
   */
  protected final Parcel obtainRequestParcel() {
    Parcel p = Parcel.obtain();
    p.writeInterfaceToken(descriptor);
    return p;
  }

  /** Transacts a parcel to the remote object, then recycles the passed-in parcel and the reply. */
  protected final void transactAndRecycle(int transactionCode, Parcel p) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      // Flag 0 makes this a two-way call that blocks until the reply arrives. readException then
      // rethrows any exception written by the remote side.
      this.remoteBinder.transact(transactionCode, p, reply, 0);
      reply.readException();
    } finally {
      // Both parcels are recycled even when transact or readException throws, so p must not be
      // used after this call.
      p.recycle();
      reply.recycle();
    }
  }
}
