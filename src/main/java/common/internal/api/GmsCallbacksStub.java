/*
 * Receives IGmsCallbacks binder calls. dispatchTransaction reads each call's arguments in the
 * order they were written, checks that no data is left over, and passes the values to the matching
 * callback method that a subclass supplies. Handled calls get an empty no-exception reply, and
 * unknown codes return false.
 */
package common.internal.api;

import ipc.base.ParcelHelper;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.zzk;
import ipc.base.RemoteStub;

public abstract class GmsCallbacksStub extends RemoteStub implements IServiceCallbacks {

    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        int statusCode;
        IBinder binder;
        switch (code) {
            case 1:
                statusCode = parcel.readInt();
                binder = parcel.readStrongBinder();
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                // Runs after the last read, so unexpected trailing data is caught before the
                // callback runs.
                ParcelHelper.enforceNoDataAvail(parcel);
                onPostInitComplete(statusCode, binder, bundle);
                break;
            case 2:
                statusCode = parcel.readInt();
                Bundle accountInfo = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onAccountValidationComplete(statusCode, accountInfo);
                break;
            case 3:
                statusCode = parcel.readInt();
                binder = parcel.readStrongBinder();
                // The argument order is the same as for code 1, but the third value is decoded as
                // a zzk through its CREATOR instead of as a Bundle.
                zzk data = (zzk) ParcelHelper.readParcelable(parcel, zzk.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                onPostInitHandler(statusCode, binder, data);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
