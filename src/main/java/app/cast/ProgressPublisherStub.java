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
  protected final boolean dispatchTransaction(int paramInt1, Parcel p, Parcel paramParcel2, int paramInt2) {
    switch (paramInt1) {
      case 1: {
        long progress1 = p.readLong();
        long progress2 = p.readLong();

        // Reads the trailing data after the two longs before dispatching.
        ParcelHelper.enforceNoDataAvail(p);
        onProgress(progress1, progress2);
        paramParcel2.writeNoException();
        return true;
      }
      case 2: {
        paramParcel2.writeNoException();
        paramParcel2.writeInt(12451000);
        return true;
      }

    }
    return false;
  }
}
