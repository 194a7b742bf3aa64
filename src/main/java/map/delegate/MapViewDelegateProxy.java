/*
 * Client-side Binder proxy for a remote map view that forwards host lifecycle events as
 * transactions, with a Bundle argument where one applies. Calls without arguments send only the
 * interface token through transactAndCheck. onSaveInstanceState and getView read a reply and then
 * recycle it. The only state is the binder and descriptor held by the base class.
 */
package map.delegate;

import ipc.base.ParcelHelper;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import maps.delegate.ProxyBase;

public final class MapViewDelegateProxy extends ProxyBase implements TranscribeResult {
    MapViewDelegateProxy(IBinder paramIBinder) {
        super(paramIBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(parcel, bundle);
        // The saved state comes back in the reply. A nonzero int means a Bundle follows, and
        // readFromParcel then fills the caller's own bundle in place. A zero flag leaves the
        // bundle as it was, and in both cases the caller reads the result from the bundle it
        // passed in.
        parcel = transactAndRead(7, parcel);
        if (parcel.readInt() != 0)
            bundle.readFromParcel(parcel);
        parcel.recycle();
    }

    @Override
    public final ObjectWrapper getView() throws RemoteException {
        Parcel parcel = transactAndRead(8, obtainAndWriteInterfaceToken());
        // The binder from the reply is wrapped through ObjectWrapperStub.asInterface before being
        // handed back.
        ObjectWrapper objectWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return objectWrapper;
    }

    @Override
    public final void onRelease() throws RemoteException {
        transactAndCheck(11, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The callback is written as a strong binder so the remote side can invoke it in this
        // process.
        ParcelHelper.writeStrongInterface(parcel, onMapReadyCallback);
        transactAndCheck(9, parcel);
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(parcel, bundle);
        // Unlike onSaveInstanceState, the restored bundle is only sent, and nothing is read back.
        transactAndCheck(10, parcel);
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(parcel, bundle);
        transactAndCheck(2, parcel);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactAndCheck(5, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactAndCheck(6, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactAndCheck(4, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactAndCheck(3, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onStart() throws RemoteException {
        transactAndCheck(12, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactAndCheck(13, obtainAndWriteInterfaceToken());
    }
}
