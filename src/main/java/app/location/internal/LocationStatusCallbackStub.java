/*
 * Handles only transaction code 1. It reads a Status and then a Location, in the order they were
 * written, checks that nothing follows, and forwards both to onLocationStatus. Every other code
 * returns false without reading the parcel.
 */
package app.location.internal;

import ipc.base.ParcelHelper;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends CallbackStub implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
        Location location = (Location) ParcelHelper.readParcelable(data, Location.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        onLocationStatus(status, location);
        return true;
    }
}
