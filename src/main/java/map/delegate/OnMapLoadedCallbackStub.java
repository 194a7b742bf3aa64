/*
 * Receives the map-loaded transaction: code 1 runs onMapLoaded and writes an empty exception
 * header so the caller sees success, while any other code returns false as unhandled.
 */
package map.delegate;

import android.os.Parcel;

import maps.delegate.StubBase;

public abstract class OnMapLoadedCallbackStub extends StubBase implements OnMapLoadedCallback
{
    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }
    
    @Override
    protected final boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                this.onMapLoaded();
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
