/*
 * Server-side base for the bitmap-fetch binder interface, plus the asInterface factory that
 * clients use to get a BitmapFetcher from an IBinder.
 */
package app.cast;

import ipc.base.RemoteStub;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FetchBitmapStub extends RemoteStub implements BitmapFetcher {
  /**
   * A null binder gives null, a binder in the same process gives its local object directly, and
   * any other binder is wrapped in a BitmapFetchProxy.
   */
  public static BitmapFetcher asInterface(IBinder binder) {
    if (binder != null) {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
      if ((localInterface instanceof BitmapFetcher)) {
        return (BitmapFetcher) localInterface;
      }
      return new BitmapFetchProxy(binder);
    }
    return null;
  }

  protected FetchBitmapStub() {
    super("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
  }
}
