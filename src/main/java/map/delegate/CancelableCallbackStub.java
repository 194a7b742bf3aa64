/*
 * Turns cancelable-callback transactions from the remote side into local calls: code 2 runs
 * onSuccess and code 1 runs onFailure, and both are acknowledged with an empty exception header.
 */
package map.delegate;

import android.os.Parcel;

import maps.delegate.StubBase;

public abstract class CancelableCallbackStub extends StubBase implements MapCallback
{
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }
    
    @Override
    protected final boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) {
        switch (n) {
            default: {
                // Returning false reports that this transaction code was not handled here.
                return false;
            }
            case 2: {
                this.onSuccess();
                break;
            }
            case 1: {
                this.onFailure();
                break;
            }
        }
        parcel2.writeNoException();
        return true;
    }
}
