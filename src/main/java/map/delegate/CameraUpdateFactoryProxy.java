/*
 * Client side of the camera-update factory. Each method writes its arguments into a Parcel after
 * the interface token, sends a numbered transaction through ProxyBase, and unwraps the strong
 * binder in the reply into an ObjectWrapper. The returned handle is opaque here; it is the value
 * that the moveCamera and animateCamera methods of MapDelegate accept.
 */
package map.delegate;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import maps.delegate.ProxyBase;

public final class CameraUpdateFactoryProxy extends ProxyBase implements CameraUpdateFactoryDelegate
{
    /**
     * Package-private, so only code in map.delegate can create instances. The descriptor is
     * written as the interface token on every request, so it must match what the remote side
     * expects.
     */
    CameraUpdateFactoryProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }
    
    @Override
    public final ObjectWrapper newLatLngBounds(final LatLngBounds latLngBounds, final int n) throws RemoteException {
        final Parcel obtainAndWriteInterfaceToken = this.obtainAndWriteInterfaceToken();
        // Arguments are written in the order the remote side reads them, the bounds first and then
        // the int; swapping the two writes would corrupt the call.
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, latLngBounds);
        obtainAndWriteInterfaceToken.writeInt(n);
        // Transaction code 10 selects this method on the remote side; the codes 8, 9 and 10 in
        // this class must stay aligned with that numbering.
        final Parcel transactAndRead = this.transactAndRead(10, obtainAndWriteInterfaceToken);
        final ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperStub.asInterface(transactAndRead.readStrongBinder());
        // The binder is read before the reply is recycled, because a recycled Parcel must not be
        // read again.
        transactAndRead.recycle();
        return asInterface;
    }
    
    @Override
    public final ObjectWrapper newLatLngZoom(final LatLng latLng, final float n) throws RemoteException {
        final Parcel obtainAndWriteInterfaceToken = this.obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, latLng);
        obtainAndWriteInterfaceToken.writeFloat(n);
        final Parcel transactAndRead = this.transactAndRead(9, obtainAndWriteInterfaceToken);
        final ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperStub.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }
    
    @Override
    public final ObjectWrapper newLatLng(final LatLng latLng) throws RemoteException {
        final Parcel obtainAndWriteInterfaceToken = this.obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, latLng);
        final Parcel transactAndRead = this.transactAndRead(8, obtainAndWriteInterfaceToken);
        final ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperStub.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }
}
