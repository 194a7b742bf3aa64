/*
 * Binder stub that receives camera-idle calls and forwards them to a subclass's onCameraIdle.
 */
package map.delegate;

import android.os.Parcel;

import maps.delegate.StubBase;

public abstract class OnCameraIdleStub extends StubBase implements OnCameraIdleListener {
    public OnCameraIdleStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    protected final boolean handleTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
        // Only code 1 is handled, and the no-exception reply is written after the callback
        // returns. Any other code returns false.
        if (paramInt1 == 1) {
            onCameraIdle();
            paramParcel2.writeNoException();
            return true;
        }
        return false;
    }
}
