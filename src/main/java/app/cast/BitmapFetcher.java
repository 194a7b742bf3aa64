/*
 * Binder interface with a single call: fetch a Bitmap for a URI.
 */
package app.cast;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface BitmapFetcher extends IInterface {
	public abstract Bitmap fetchBitmap(Uri uri) throws RemoteException;
}
