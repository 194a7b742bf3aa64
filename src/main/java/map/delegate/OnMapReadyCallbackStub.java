/*
 * Turns the remote map-ready transaction into a local onMapReady call, converting the incoming
 * binder into a MapDelegate. A null binder is passed on as a null MapDelegate, so implementations
 * must accept null.
 */
package map.delegate;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import maps.delegate.StubBase;

public abstract class OnMapReadyCallbackStub extends StubBase implements OnMapReadyCallback
{
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }
    
    @Override
    protected final boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                final IBinder binder = parcel.readStrongBinder();
                final MapDelegate mapDelegate;
                if (binder == null) {
                    mapDelegate = null;
                } else {
                    // Use the local implementation when in-process, otherwise a remote proxy
                    final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    mapDelegate = localInterface instanceof MapDelegate ? (MapDelegate) localInterface : new MapDelegateProxy(binder);
                }
                // This runs after every argument has been read and before the callback, so its
                // check happens before any side effect of onMapReady.
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onMapReady(mapDelegate);
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
