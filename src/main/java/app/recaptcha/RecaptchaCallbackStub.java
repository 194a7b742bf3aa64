/*
 * Receiving side of the reCAPTCHA callback binder. Incoming transactions are unpacked into a
 * Status followed by a result parcelable, then handed to the RecaptchaCallback method that a
 * subclass implements. Code 1 goes to onInitialized and code 2 to onExecuted.
 */
package app.recaptcha;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.recaptchabase.ExecuteResult;
import com.google.android.gms.recaptchabase.InitResult;

public abstract class RecaptchaCallbackStub extends RecaptchaStub implements RecaptchaCallback {

    public RecaptchaCallbackStub() {
        super("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseCallbacks");
    }

    @Override
    protected final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
        	if (code != 2) {
        		// Unknown codes return false so the binder framework treats the call as unhandled.
        		return false;
        	}
        	Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
        	ExecuteResult executeResult = (ExecuteResult) ParcelHelper.readParcelable(data, ExecuteResult.CREATOR);
        	// Runs after both reads, so the sender's parcel layout must match exactly the
        	// two-parcelable order read here.
        	ParcelHelper.enforceNoDataAvail(data);
        	onExecuted(status, executeResult);
        } else {
        	Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
        	InitResult initResult = (InitResult) ParcelHelper.readParcelable(data, InitResult.CREATOR);
        	ParcelHelper.enforceNoDataAvail(data);
        	onInitialized(status, initResult);
        }
        return true;
    }
}
