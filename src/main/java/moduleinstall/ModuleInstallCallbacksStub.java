/*
 * Receives module install callbacks over binder and turns each transaction into a call on a
 * ModuleInstallCallbacks method, which subclasses implement. The descriptor passed to the base
 * class names the interface the remote side addresses. handleTransaction decodes the arguments for
 * each transaction code before it dispatches the call.
 */
package moduleinstall;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

import app.gms.support.BinderStub;

public abstract class ModuleInstallCallbacksStub extends BinderStub implements ModuleInstallCallbacks {
    public ModuleInstallCallbacksStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel in, Parcel reply, int flags) {
        Status status;
        ModuleAvailabilityResponse availabilityResponse;
        // Codes map as follows: 1 to availability, 2 to install response, 3 to install intent and
        // 4 to install status. Any other code returns false, reporting the transaction as not
        // handled here.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return false;
                    }
                    // Arguments are read in the order the sender writes them, with the Status
                    // first. enforceNoDataAvail runs after the last read and before the callback,
                    // so a parcel with leftover data is dealt with before any subclass code runs.
                    status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    ParcelHelper.enforceNoDataAvail(in);
                    onInstallStatus(status);
                } else {
                    status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    ModuleInstallIntentResponse intentResponse = (ModuleInstallIntentResponse) ParcelHelper.readParcelable(in, ModuleInstallIntentResponse.CREATOR);
                    ParcelHelper.enforceNoDataAvail(in);
                    onInstallIntentResponse(status, intentResponse);
                }
            } else {
                status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                ModuleInstallResponse installResponse = (ModuleInstallResponse) ParcelHelper.readParcelable(in, ModuleInstallResponse.CREATOR);
                ParcelHelper.enforceNoDataAvail(in);
                onInstallResponse(status, installResponse);
            }
        } else {
            status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
            availabilityResponse = (ModuleAvailabilityResponse) ParcelHelper.readParcelable(in, ModuleAvailabilityResponse.CREATOR);
            ParcelHelper.enforceNoDataAvail(in);
            onAvailabilityResponse(status, availabilityResponse);
        }
        return true;
    }
}
