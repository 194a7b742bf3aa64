package app.cast;

import ipc.base.RemoteStub;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FetchBitmapStub extends RemoteStub implements BitmapFetcher {
  /**
   * Returns the local object when in-process, a proxy when remote, and null for a null binder.
   */
  public static BitmapFetcher asInterface(IBinder paramIBinder) {
    if (paramIBinder != null) {
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
      if ((localIInterface instanceof BitmapFetcher)) {
        return (BitmapFetcher) localIInterface;
      }
      return new BitmapFetchProxy(paramIBinder);
    }
    return null;
  }

  protected FetchBitmapStub() {
    super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
  }
}
