/*
 * Receiving end of the progress-publisher binder interface: it decodes incoming transactions and
 * calls onProgress.
 */
package app.cast;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Parcel;


/** Binder stub for the IFetchBitmapTaskProgressPublisher interface. */
public abstract class ProgressPublisherStub extends RemoteStub implements ProgressPublisher {

  public ProgressPublisherStub() {
    super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTaskProgressPublisher");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel p, Parcel reply, int flags) {
    switch (code) {
      case 1: {
        long progress1 = p.readLong();
        long progress2 = p.readLong();

        ParcelHelper.enforceNoDataAvail(p);
        onProgress(progress1, progress2);
        reply.writeNoException();
        return true;
      }
      case 2: {
        reply.writeNoException();
        reply.writeInt(12451000);
        return true;
      }

    }
    return false;
  }
}
