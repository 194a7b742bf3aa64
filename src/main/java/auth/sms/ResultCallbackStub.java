/*
 * Unpacks transaction code 1 of the SMS result callback into a Status and passes it to onResult.
 */
package auth.sms;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class ResultCallbackStub extends RemoteStub implements ResultCallback2 {

    public ResultCallbackStub() {
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
            // Rejects extra trailing data after the Status.
            ParcelHelper.enforceNoDataAvail(data);
            onResult(status);
        } else {
        	// Other codes report the call as unhandled.
        	return false;
        }
        return true;
    }
}
