/*
 * Binder callback for a get operation. The stub registers with RemoteStub under a fixed descriptor
 * and decodes transaction code 1 into a Status and a GetRestoreCredentialResponse. It then hands
 * both to the implementer's onGetResult.
 */
package app.restorecredential.internal;

import ipc.base.ParcelHelper;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.common.api.Status;

import app.cache.blockstore.RemoteStub;

public interface GetRestoreCredentialCallback extends IInterface {

    public abstract class GetRestoreCredentialCallbackStub extends RemoteStub implements GetRestoreCredentialCallback {
        public GetRestoreCredentialCallbackStub() {
            super("com.google.android.gms.auth.blockstore.restorecredential.internal.IGetRestoreCredentialCallback");
        }

        @Override // app.cache.blockstore.RemoteStub
        protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
            if (i == 1) {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                GetRestoreCredentialResponse getRestoreCredentialResponse = (GetRestoreCredentialResponse) ParcelHelper.readParcelable(parcel, GetRestoreCredentialResponse.CREATOR);
                // Runs before onGetResult, so the callback fires only after the unread-data check.
                checkNoUnreadData(parcel);
                onGetResult(status, getRestoreCredentialResponse);
                return true;
            }
            return false;
        }
    }

    void onGetResult(Status status, GetRestoreCredentialResponse getRestoreCredentialResponse);
}
