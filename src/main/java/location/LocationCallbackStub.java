/*
 * Receiving side of ILocationCallback, built on CallbackStub with that descriptor.
 * handleTransaction reads the transaction code, unparcels any argument and calls the matching
 * LocationCallbackInterface method that subclasses implement. asInterface turns a raw IBinder into
 * that interface, preferring the object registered in this process and otherwise falling back to a
 * new LocationCallbackProxy.
 */
package location;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.location.internal.CallbackStub;

public abstract class LocationCallbackStub extends CallbackStub implements LocationCallbackInterface {

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    public static LocationCallbackInterface asInterface(IBinder iBinder) {
        // queryLocalInterface gives a matching object only for a binder in this process; a null or
        // unrelated result leads to wrapping instead.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        if (queryLocalInterface instanceof LocationCallbackInterface) {
            return (LocationCallbackInterface) queryLocalInterface;
        }
        return new LocationCallbackProxy(iBinder);
    }

    // Codes: 1 = location result, 2 = availability change, 3 = flush complete.
    @Override
    protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            LocationResult locationResult = (LocationResult) ParcelHelper.readParcelable(parcel, LocationResult.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onLocationResult(locationResult);
            return true;
        }
        if (i != 2) {
            if (i != 3) {
                // Any other code, for example 4, returns false, reporting the transaction as not
                // handled.
                return false;
            }
            // Code 3 carries no payload, so nothing is read from the parcel before the call.
            onFlushComplete();
            return true;
        }
        LocationAvailability locationAvailability = (LocationAvailability) ParcelHelper.readParcelable(parcel, LocationAvailability.CREATOR);
        ParcelHelper.enforceNoDataAvail(parcel);
        onLocationAvailability(locationAvailability);
        return true;
    }
}
