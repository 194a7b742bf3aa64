/*
 * Turns incoming binder transactions into callback calls. Code 1 reads one zzl parcelable, checks
 * that no data follows it, and passes it to onResult. Code 2 calls onCompleted without reading the
 * parcel. Any other code returns false.
 */
package app.location.internal;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import com.google.android.gms.internal.location.zzl;

public abstract class FusedLocationProviderCallbackStub extends CallbackStub implements FusedLocationProviderCallback {
    public FusedLocationProviderCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            zzl result = (zzl) ParcelHelper.readParcelable(data, zzl.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onResult(result);
        } else if (code != 2) {
            return false;
        } else {
            onCompleted();
        }
        return true;
    }
}
