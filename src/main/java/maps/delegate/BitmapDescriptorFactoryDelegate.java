/*
 * Binder interface turning a resource id or a Bitmap into an ObjectWrapper; each call may throw
 * RemoteException.
 */
package maps.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;

public interface BitmapDescriptorFactoryDelegate extends IInterface
{
    ObjectWrapper fromResource( int resourceId ) throws RemoteException;

    ObjectWrapper fromBitmap( Bitmap bitmap ) throws RemoteException;
}
