package app.cast;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.Oooo0o_2;

/**
 * Client-side proxy that marshals fetchBitmap calls over the binder.
 */
public final class BitmapFetchProxy extends com.google.android.gms.internal.cast.OooO00o_2 implements BitmapFetcher {
  BitmapFetchProxy(IBinder paramIBinder) {
    super(paramIBinder, "com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
  }

  @Override
  public final Bitmap fetchBitmap(Uri paramUri) throws RemoteException {
    Parcel data = o00OOoo();
    Oooo0o_2.OooO0OO(data, paramUri);
    // Transaction code 1 is the fetch call; the reply carries a nullable Bitmap.
    Parcel reply = o00oOOoO(1, data);
    Bitmap bitmap = (Bitmap) Oooo0o_2.OooO00o(reply, Bitmap.CREATOR);
    // The reply parcel is recycled only after the bitmap has been read from it.
    reply.recycle();
    return bitmap;
  }
}
