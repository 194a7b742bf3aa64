/*
 * Declares the callback side of the identity-credential Binder interface, plus a stub that turns
 * incoming transactions into calls on it. A caller sends a transaction code from 1 to 15 with a
 * parcel holding a Status followed by one response object. CallbacksStub.handleTransaction picks
 * the response type by code, reads both values in that order and calls checkNoUnreadData on the
 * parcel. It then invokes the one matching abstract method. Subclasses supply the fifteen on...
 * methods and receive each result that way.
 */
package identity.credentials.service;

import ipc.base.ParcelHelper;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.identitycredentials.ClearCreationOptionsResponse;
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;
import com.google.android.gms.identitycredentials.ClearExportResponse;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.CreateCredentialResponse;
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities;
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupResponse;
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupResponse;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterCreationOptionsResponse;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationResponse;
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;

import credentials.ipc.BinderStub;

/**
 * Every method takes the operation's Status and a response parcelable of a type specific to that
 * method. All return void, and handleTransaction writes nothing to the reply parcel.
 */
public interface IdentityCredentialCallbacks
        extends IInterface {

    /**
     * Declaration order here does not follow the transaction codes. This method is code 1, but
     * onClearRegistry, declared next, is code 3, and onRegistration is code 2. The switch in
     * handleTransaction alone fixes the mapping.
     */
    void onPendingGetCredential(
            Status status,
            PendingGetCredentialHandle response);

    void onClearRegistry(
            Status status,
            ClearRegistryResponse response);

    void onRegistration(
            Status status,
            RegistrationResponse response);

    void onPendingImportCredentials(
            Status status,
            PendingImportCredentialsHandle response);

    void onClearCredentialState(
            Status status,
            ClearCredentialStateResponse response);

    void onSignalCredentialState(
            Status status,
            SignalCredentialStateResponse response);

    void onCreateCredential(
            Status status,
            CreateCredentialResponse response);

    void onCredentialTransferCapabilities(
            Status status,
            CredentialTransferCapabilities response);

    void onImportCredentialsForDeviceSetup(
            Status status,
            ImportCredentialsForDeviceSetupResponse response);

    void onClearExport(
            Status status,
            ClearExportResponse response);

    void onRegisterExport(
            Status status,
            RegisterExportResponse response);

    void onExportCredentialsToDeviceSetup(
            Status status,
            ExportCredentialsToDeviceSetupResponse response);

    void onClearCreationOptions(
            Status status,
            ClearCreationOptionsResponse response
    );

    void onRegisterCreationOptions(
            Status status,
            RegisterCreationOptionsResponse response);

    void onCreateCredentialHandle(
            Status status,
            CreateCredentialHandle response);

    /**
     * Abstract receiving end: extending BinderStub routes incoming transactions to
     * handleTransaction, and all fifteen callback methods are left to a subclass, which decides
     * what to do with each decoded result.
     */
    abstract class CallbacksStub extends BinderStub implements IdentityCredentialCallbacks {

        public CallbacksStub() {
            // The descriptor string names this interface to BinderStub, and any peer that
            // addresses this interface by descriptor must use exactly this string.
            super("com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks");
        }

        // Reads the status and result for the transaction code and forwards them to the matching callback.
        @Override
        protected boolean handleTransaction(int what, Parcel in, Parcel out, int flags) {
            // Each case follows one pattern: read Status, read that case's response type, check
            // the parcel, dispatch, return true. Adding a callback means adding a case with a new
            // code here and a matching method above. Reusing an existing code would send results
            // to the wrong method.
            switch (what) {
                case 1: {
                    // Parcels are read sequentially, so the Status has to be read before the
                    // response, matching the order the sender writes them. Swapping the two reads
                    // would decode the Status bytes with the response's CREATOR.
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    PendingGetCredentialHandle response = (PendingGetCredentialHandle) ParcelHelper.readParcelable(in, PendingGetCredentialHandle.CREATOR);

                    // checkNoUnreadData runs after both reads and before the callback, so whatever
                    // it does with leftover bytes happens before any subclass code sees the
                    // values.
                    checkNoUnreadData(in);
                    onPendingGetCredential(status, response);
                    return true;
                }
                // Code 2 is registration and code 3 is clearing the registry, the reverse of the
                // declaration order above. Keep these numbers, not the declaration order, in step
                // with the sender.
                case 2: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    RegistrationResponse response = (RegistrationResponse) ParcelHelper.readParcelable(in, RegistrationResponse.CREATOR);

                    checkNoUnreadData(in);
                    onRegistration(status, response);
                    return true;
                }
                case 3: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    ClearRegistryResponse response = (ClearRegistryResponse) ParcelHelper.readParcelable(in, ClearRegistryResponse.CREATOR);

                    checkNoUnreadData(in);
                    onClearRegistry(status, response);
                    return true;
                }
                case 4: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    PendingImportCredentialsHandle response = (PendingImportCredentialsHandle) ParcelHelper.readParcelable(in, PendingImportCredentialsHandle.CREATOR);

                    checkNoUnreadData(in);
                    onPendingImportCredentials(status, response);
                    return true;
                }
                case 5: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    RegisterExportResponse response = (RegisterExportResponse) ParcelHelper.readParcelable(in, RegisterExportResponse.CREATOR);

                    checkNoUnreadData(in);
                    onRegisterExport(status, response);
                    return true;
                }
                case 6: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    CreateCredentialResponse response = (CreateCredentialResponse) ParcelHelper.readParcelable(in, CreateCredentialResponse.CREATOR);

                    checkNoUnreadData(in);
                    onCreateCredential(status, response);
                    return true;
                }
                // Codes 6 and 7 both concern credential creation but carry different types. Code 6
                // carries a CreateCredentialResponse and code 7 a CreateCredentialHandle, each to
                // its own method.
                case 7: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    CreateCredentialHandle response = (CreateCredentialHandle) ParcelHelper.readParcelable(in, CreateCredentialHandle.CREATOR);

                    checkNoUnreadData(in);
                    onCreateCredentialHandle(status, response);
                    return true;
                }
                case 8: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    RegisterCreationOptionsResponse response = (RegisterCreationOptionsResponse) ParcelHelper.readParcelable(in, RegisterCreationOptionsResponse.CREATOR);

                    checkNoUnreadData(in);
                    onRegisterCreationOptions(status, response);
                    return true;
                }
                case 9: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    ClearCredentialStateResponse response = (ClearCredentialStateResponse) ParcelHelper.readParcelable(in, ClearCredentialStateResponse.CREATOR);

                    checkNoUnreadData(in);
                    onClearCredentialState(status, response);
                    return true;
                }
                case 10: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    SignalCredentialStateResponse response = (SignalCredentialStateResponse) ParcelHelper.readParcelable(in, SignalCredentialStateResponse.CREATOR);

                    checkNoUnreadData(in);
                    onSignalCredentialState(status, response);
                    return true;
                }
                case 11: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    ClearExportResponse response = (ClearExportResponse) ParcelHelper.readParcelable(in, ClearExportResponse.CREATOR);

                    checkNoUnreadData(in);
                    onClearExport(status, response);
                    return true;
                }
                case 12: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    ImportCredentialsForDeviceSetupResponse response = (ImportCredentialsForDeviceSetupResponse) ParcelHelper.readParcelable(in, ImportCredentialsForDeviceSetupResponse.CREATOR);

                    checkNoUnreadData(in);
                    onImportCredentialsForDeviceSetup(status, response);
                    return true;
                }
                case 13: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    ExportCredentialsToDeviceSetupResponse response = (ExportCredentialsToDeviceSetupResponse) ParcelHelper.readParcelable(in, ExportCredentialsToDeviceSetupResponse.CREATOR);

                    checkNoUnreadData(in);
                    onExportCredentialsToDeviceSetup(status, response);
                    return true;
                }
                case 14: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    CredentialTransferCapabilities response = (CredentialTransferCapabilities) ParcelHelper.readParcelable(in, CredentialTransferCapabilities.CREATOR);

                    checkNoUnreadData(in);
                    onCredentialTransferCapabilities(status, response);
                    return true;
                }
                // Code 15 is the highest handled. Any larger or unlisted code, including 0 and
                // negatives, falls through the switch.
                case 15: {
                    Status status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                    ClearCreationOptionsResponse response = (ClearCreationOptionsResponse) ParcelHelper.readParcelable(in, ClearCreationOptionsResponse.CREATOR);

                    checkNoUnreadData(in);
                    onClearCreationOptions(status, response);
                    return true;
                }
            }

            // For an unrecognised code, false is returned without reading from in or calling any
            // callback; what follows from false is left to BinderStub.
            return false;
        }
    }
}
