/*
 * Client side of the bitmap descriptor factory. Each method writes the interface token and its
 * argument into a fresh parcel, sends it over the held binder under a fixed transaction code, and
 * turns the returned strong binder into an ObjectWrapper. ProxyBase recycles the request parcel,
 * and each method recycles the reply itself after reading it.
 */
package maps.delegate;

import ipc.base.ParcelHelper;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends ProxyBase implements BitmapDescriptorFactoryDelegate
{

    /**
     * asInterface in this package creates it when the binder has no local implementation.
     */
    BitmapDescriptorFactoryProxy(IBinder iBinder)
    {
        super( iBinder,
               "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate"
        );
    }

    /**
     * Returns a wrapped descriptor for the given resource.
     *
     * @return object representing the Bitmap
     * @throws android.os.RemoteException
     */
    @Override
    public final ObjectWrapper fromResource(int resourceId) throws RemoteException
    {
        Parcel _data = obtainAndWriteInterfaceToken();
        _data.writeInt( resourceId );
        // Code 1 must match the code the remote side dispatches fromResource on, and the remote
        // side must read the token and then the int, in that order.
        Parcel _reply = transactAndRead(
                                        1,
                                        _data
        );
        final ObjectWrapper _result = ObjectWrapper.ObjectWrapperStub.asInterface( _reply.readStrongBinder() );
        _reply.recycle();
        return _result;
    }

    /**
     * Returns a wrapped descriptor for the given bitmap.
     * @return Object representing the Bitmap
     * @throws android.os.RemoteException
     */
    @Override
    public final ObjectWrapper fromBitmap( Bitmap bitmap ) throws RemoteException
    {
        Parcel _data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(
                                   _data,
                                   bitmap
        );
        // Code 6 selects fromBitmap on the remote side, which reads the bitmap after the token.
        Parcel _reply = transactAndRead(
                                        6,
                                        _data
        );
        final ObjectWrapper _result = ObjectWrapper.ObjectWrapperStub.asInterface( _reply.readStrongBinder() );
        _reply.recycle();
        return _result;
    }
}
