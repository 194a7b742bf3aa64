/*
 * Binder callback for a clear operation. The stub registers with RemoteStub under a fixed
 * descriptor, decodes transaction code 1 as a Status followed by a boolean, and passes both to
 * onClearResult.
 */
package app.restorecredential.internal;

import ipc.base.ParcelHelper;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.cache.blockstore.RemoteStub;

public interface ClearRestoreCredentialCallback extends IInterface {

    public abstract class ClearRestoreCredentialCallbackStub extends RemoteStub implements ClearRestoreCredentialCallback {
        public ClearRestoreCredentialCallbackStub() {
            super("com.google.android.gms.auth.blockstore.restorecredential.internal.IClearRestoreCredentialCallback");
        }

        @Override // app.cache.blockstore.RemoteStub
        protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
            if (i == 1) {
                Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
                boolean readBoolean = ParcelHelper.readBoolean(parcel);
                // Runs after the reads and before the callback, so leftover data is checked before
                // onClearResult runs.
                checkNoUnreadData(parcel);
                onClearResult(status, readBoolean);
                return true;
            }
            return false;
        }
    }

    void onClearResult(Status status, boolean z);
}
