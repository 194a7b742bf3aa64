/*
 * Receives binder calls for the IBundleCallback descriptor. For transaction code 1 it unpacks a
 * Bundle and hands it to onBundleReceived, whose body subclasses supply.
 */
package cast.client;

import ipc.base.ParcelHelper;
import ipc.base.RemoteStub;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleCallbackStub extends RemoteStub implements BundleCallback {

    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) {
        if (code == 1) {
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);

            // Runs after the Bundle is read and before the callback, so the request is checked in
            // full first.
            ParcelHelper.enforceNoDataAvail(parcel);

            onBundleReceived(bundle);
            return true;
        }

        // Any other code returns false, so the caller sees it as unhandled.
        return false;
    }
}
