/*
 * Builds BitmapDescriptor objects by asking one static factory delegate to wrap a bitmap or a
 * resource, then boxing the ObjectWrapper it returns. setDelegate must run before either factory
 * method, and only its first call takes effect.
 */
package app.map;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import common.internal.api.Preconditions;

import maps.delegate.BitmapDescriptorFactoryDelegate;

public abstract class BitmapDescriptorFactory {
    private static BitmapDescriptorFactoryDelegate delegate;

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap, "image must not be null");
        try {
            return new BitmapDescriptor(getDelegate().fromBitmap(bitmap));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static BitmapDescriptor fromResource(int i) {

        try {
            return new BitmapDescriptor(getDelegate().fromResource(i));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Once a delegate is stored, later calls return at once, even with a different or null
     * argument, so the first installed delegate serves all later calls.
     */
    public static void setDelegate(BitmapDescriptorFactoryDelegate bitmapDescriptorFactoryDelegate) {
        if (delegate != null) {
            return;
        }
        delegate = (BitmapDescriptorFactoryDelegate) Preconditions.checkNotNull(bitmapDescriptorFactoryDelegate, "delegate must not be null");
    }

    /**
     * Fails with the 'not initialized' message when setDelegate has not yet stored a delegate.
     */
    private static BitmapDescriptorFactoryDelegate getDelegate() {
        return (BitmapDescriptorFactoryDelegate) Preconditions.checkNotNull(delegate, "IBitmapDescriptorFactory is not initialized");
    }
}
