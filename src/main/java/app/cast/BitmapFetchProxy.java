/*
 * Client side of the bitmap-fetch binder interface: it sends a URI to the remote object and reads
 * back the Bitmap it returns.
 */
package app.cast;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;


public final class BitmapFetchProxy extends RemoteProxy implements BitmapFetcher {
  BitmapFetchProxy(IBinder binder) {
    super(binder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
  }

  @Override
  public final Bitmap fetchBitmap(Uri uri) throws RemoteException {
    Parcel data = obtainRequest();
    ParcelHelper.writeParcelable(data, uri);
    // Transaction code 1 is the fetch call; the URI was written before this, and the reply carries
    // the Bitmap.
    Parcel reply = transactAndRead(1, data);
    Bitmap bitmap = (Bitmap) ParcelHelper.readParcelable(reply, Bitmap.CREATOR);
    // The Bitmap is read out before the reply parcel is recycled.
    reply.recycle();
    return bitmap;
  }
}
