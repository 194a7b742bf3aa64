/*
 * Binder callback for a create operation. The stub registers with RemoteStub under a fixed
 * descriptor and decodes transaction code 1 into a Status and a CreateRestoreCredentialResponse.
 * It then delivers both to onCreateResult, which implementers supply.
 */
package app.restorecredential.internal;

import ipc.base.ParcelHelper;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.common.api.Status;

import app.cache.blockstore.RemoteStub;

public interface CreateRestoreCredentialCallback extends IInterface {

    public abstract class CreateRestoreCredentialCallbackStub extends RemoteStub implements CreateRestoreCredentialCallback {
        public CreateRestoreCredentialCallbackStub() {
            super("com.google.android.gms.auth.blockstore.restorecredential.internal.ICreateRestoreCredentialCallback");
        }

        @Override // app.cache.blockstore.RemoteStub
        protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
            if (i == 1) {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                CreateRestoreCredentialResponse createRestoreCredentialResponse = (CreateRestoreCredentialResponse) ParcelHelper.readParcelable(parcel, CreateRestoreCredentialResponse.CREATOR);
                // Runs before onCreateResult, so the callback fires only after the unread-data
                // check.
                checkNoUnreadData(parcel);
                onCreateResult(status, createRestoreCredentialResponse);
                return true;
            }
            return false;
        }
    }

    void onCreateResult(Status status, CreateRestoreCredentialResponse createRestoreCredentialResponse);
}
