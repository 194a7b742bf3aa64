/*
 * Client-side binder proxy that writes the AppSet service token into requests and sends them
 * synchronously, recycling every parcel.
 */
package appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AppSetProxyBase implements IInterface {
  private final IBinder binder;
  private final String descriptor;
  protected AppSetProxyBase(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  protected final Parcel obtainRequest() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(this.descriptor);
    return obtain;
  }

  protected final void transact(int transactionId, Parcel data) {
    try {
      Parcel obtain = Parcel.obtain();
      try {
        this.binder.transact(1, data, obtain, 0);
        obtain.readException();
      } finally {
        // Both parcels are recycled here, so callers must not touch data after transact returns or
        // throws.
        data.recycle();
        obtain.recycle();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Throws t unchanged, checked or not; the return type lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
