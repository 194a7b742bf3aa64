/*
 * Receives marker-click transactions: code 1 reads a marker binder, converts it with
 * MarkerDelegateStub.asInterface, calls onMarkerClick, and sends the boolean result back.
 */
package map.delegate;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import maps.delegate.MarkerDelegate;
import maps.delegate.MarkerDelegateStub;
import maps.delegate.StubBase;

public abstract class OnMarkerClickListenerStub extends StubBase implements OnMarkerClickListener
{
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }
    
    @Override
    protected final boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                final MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                final boolean marker_click = this.onMarkerClick(marker);
                // The exception header must come before the boolean, because the caller reads the
                // header first and then the result.
                parcel2.writeNoException();
                ParcelHelper.writeBoolean(parcel2, marker_click);
                return true;
            }
        }
    }
}
