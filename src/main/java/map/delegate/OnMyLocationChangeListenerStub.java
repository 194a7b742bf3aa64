/*
 * Receives location-change transactions. Code 1 reads a binder, wraps it as an ObjectWrapper and
 * checks the parcel with enforceNoDataAvail; it then calls onMyLocationChanged and acknowledges
 * with an empty exception header. The location stays opaque here, and the implementation decides
 * how to unwrap it.
 */
package map.delegate;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import app.lifecycle.ObjectWrapper;
import maps.delegate.StubBase;

public abstract class OnMyLocationChangeListenerStub extends StubBase implements OnMyLocationChangeListener
{
    public OnMyLocationChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }
    
    @Override
    protected final boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                final ObjectWrapper location = ObjectWrapper.ObjectWrapperStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                this.onMyLocationChanged(location);
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
