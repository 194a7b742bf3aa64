/*
 * Binder stub that decodes camera-move-started calls and passes the reason int to a subclass's
 * onCameraMoveStarted.
 */
package map.delegate;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import maps.delegate.StubBase;

public abstract class OnCameraMoveStartedStub extends StubBase implements OnCameraMoveStartedListener {
    public OnCameraMoveStartedStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    protected final boolean handleTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
        if (paramInt1 == 1) {
            // The code parameter is reused to hold the reason read from the request.
            // enforceNoDataAvail then checks the request before the callback runs. Other codes
            // return false.
            paramInt1 = paramParcel1.readInt();
            ParcelHelper.enforceNoDataAvail(paramParcel1);
            onCameraMoveStarted(paramInt1);
            paramParcel2.writeNoException();
            return true;
        }
        return false;
    }
}
