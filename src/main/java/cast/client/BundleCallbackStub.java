package cast.client;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Binder stub for IBundleCallback; only transaction code 1 is handled.
 */
public abstract class BundleCallbackStub extends com.google.android.gms.internal.cast.OooOo_2 implements BundleCallback {

    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override
    protected final boolean o00OOoo(int code, Parcel parcel, Parcel parcel2, int flags) {
        if (code == 1) {
            // The Bundle may be null if the sender wrote none.
            Bundle bundle = (Bundle) com.google.android.gms.internal.cast.Oooo0o_2.OooO00o(parcel, Bundle.CREATOR);

            com.google.android.gms.internal.cast.Oooo0o_2.OooO0O0(parcel);

            onBundleReceived(bundle);
            return true;
        }

        // False lets the caller treat other codes as unknown.
        return false;
    }
}
