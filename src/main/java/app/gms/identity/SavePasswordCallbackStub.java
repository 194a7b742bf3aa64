/*
 * Receives a save-password reply over Binder, unpacking transaction code 1 into a status and a
 * result and calling the subclass's onSavePasswordResult.
 */
package app.gms.identity;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;

public abstract class SavePasswordCallbackStub extends BinderStub implements SavePasswordCallback2 {
	public SavePasswordCallbackStub() {
		super("com.google.android.gms.auth.api.identity.internal.ISavePasswordCallback");
	}
	
	@Override
	protected final boolean dispatchRequest(int code, Parcel in, Parcel out, int flags) {
		if (code == 1) {
			Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
			// The result follows the status in the parcel; any code other than 1 returns false, so
			// the caller sees it as unhandled.
			SavePasswordResult result = (SavePasswordResult) ParcelHelper.readParcelable(in, SavePasswordResult.CREATOR);
			ParcelHelper.enforceNoDataAvail(in);
			onSavePasswordResult(status, result);
			return true;
		}
		return false;
	}
}
