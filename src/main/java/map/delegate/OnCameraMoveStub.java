/*
 * Binder stub that receives camera-move calls and forwards them to a subclass's onCameraMove.
 */
package map.delegate;

import android.os.Parcel;

import maps.delegate.StubBase;

public abstract class OnCameraMoveStub extends StubBase implements OnCameraMoveListener {
    public OnCameraMoveStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    protected final boolean handleTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
        // Code 1 runs the callback, then writes the no-exception reply. Any other code returns
        // false.
        if (paramInt1 == 1) {
            onCameraMove();
            paramParcel2.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
