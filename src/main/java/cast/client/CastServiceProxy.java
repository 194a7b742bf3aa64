package cast.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Proxy for ICastService; each call writes a callback binder, then a string array of channel
 * names.
 */
public final class CastServiceProxy extends com.google.android.gms.internal.cast.OooO00o_2 implements IInterface {
    CastServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastService");
    }

    public final void initialize(BundleCallback bundleCallback, String[] values) {
        Parcel parcel = o00OOoo();
        com.google.android.gms.internal.cast.Oooo0o_2.OooO0o0(parcel, bundleCallback);
        parcel.writeStringArray(values);
        // Code 5 initializes with the given values.
        o00oOooO(5, parcel);
    }

    public final void addChannels(BundleCallback bundleCallback, String[] values) {
        Parcel parcel = o00OOoo();
        com.google.android.gms.internal.cast.Oooo0o_2.OooO0o0(parcel, bundleCallback);
        parcel.writeStringArray(values);
        // Code 7 adds channels; code 6 removes them, so the codes are not in method order.
        o00oOooO(7, parcel);
    }

    public final void removeChannels(BundleCallback bundleCallback, String[] values) {
        Parcel parcel = o00OOoo();
        com.google.android.gms.internal.cast.Oooo0o_2.OooO0o0(parcel, bundleCallback);
        parcel.writeStringArray(values);
        o00oOooO(6, parcel);
    }
}
