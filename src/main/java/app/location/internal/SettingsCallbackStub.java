/*
 * Accepts only transaction code 1, whose parcel must hold exactly one LocationSettingsResult. The
 * result is handed to onSettingsResult. Any other code returns false without reading the parcel.
 */
package app.location.internal;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import com.google.android.gms.location.LocationSettingsResult;

public abstract class SettingsCallbackStub extends CallbackStub implements SettingsCallback {
    public SettingsCallbackStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        LocationSettingsResult result = (LocationSettingsResult) ParcelHelper.readParcelable(data, LocationSettingsResult.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onSettingsResult(result);
        return true;
    }
}
