/*
 * Declares the service calls for identity credentials and the plumbing to reach the service
 * through a Binder. ServiceStub.asInterface turns an IBinder into an IdentityCredentialService,
 * and for a binder with no matching local interface it wraps it in ServiceProxy. Each of the
 * proxy's four methods packs a callbacks object, a request and ApiMetadata into a parcel and sends
 * it with a fixed transaction code. Results come back through the IdentityCredentialCallbacks
 * passed in, not through return values.
 */
package identity.credentials.service;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest;

import credentials.ipc.BinderProxyBase;
import credentials.ipc.BinderStub;

public interface IdentityCredentialService extends IInterface {

    void getCredential(
            IdentityCredentialCallbacks callbacks,
            GetCredentialRequest request,
            ApiMetadata metadata);

    void signalCredentialState(
            IdentityCredentialCallbacks callbacks,
            SignalCredentialStateRequest request,
            ApiMetadata metadata);

    void createCredential(
            IdentityCredentialCallbacks callbacks,
            CreateCredentialRequest request,
            ApiMetadata metadata);

    void clearCredentialState(
            IdentityCredentialCallbacks callbacks,
            ClearCredentialStateRequest request,
            ApiMetadata metadata);

    abstract class ServiceStub extends BinderStub implements IdentityCredentialService {

        /**
         * A null binder gives null. If queryLocalInterface finds an IdentityCredentialService
         * under this descriptor, that object is returned and calls reach it directly without
         * parceling. Otherwise each call builds a new ServiceProxy.
         */
        public static IdentityCredentialService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The same descriptor string appears in the ServiceStub constructor and in
            // ServiceProxy; keep all three identical.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
            if (iface instanceof IdentityCredentialService) {
                return (IdentityCredentialService) iface;
            }
            return new ServiceProxy(binder);
        }

        protected ServiceStub() {
            super("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
        }

        /**
         * Client-side implementation: it runs no service logic, only serializing arguments and
         * handing them to transact from BinderProxyBase.
         */
        public static class ServiceProxy extends BinderProxyBase implements IdentityCredentialService {

            ServiceProxy(IBinder binder) {
                super(binder, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
            }

            @Override
            public void getCredential(
                    IdentityCredentialCallbacks callbacks,
                    GetCredentialRequest request,
                    ApiMetadata metadata) {
                // The parcel holds callbacks, then request, then metadata. Any receiver has to
                // read them in that order.
                Parcel data = createRequestParcel();
                ParcelHelper.writeStrongInterface(data, callbacks);
                ParcelHelper.writeParcelable(data, request);
                ParcelHelper.writeParcelable(data, metadata);
                // Code 1 equals the callback code for onPendingGetCredential. Likewise 6, 9 and 10
                // below equal the codes for onCreateCredential, onClearCredentialState and
                // onSignalCredentialState.
                transact(1, data);
            }

            @Override
            public void createCredential(
                    IdentityCredentialCallbacks callbacks,
                    CreateCredentialRequest request,
                    ApiMetadata metadata) {
                Parcel data = createRequestParcel();
                ParcelHelper.writeStrongInterface(data, callbacks);
                ParcelHelper.writeParcelable(data, request);
                ParcelHelper.writeParcelable(data, metadata);
                transact(6, data);
            }

            @Override
            public void clearCredentialState(
                    IdentityCredentialCallbacks callbacks,
                    ClearCredentialStateRequest request,
                    ApiMetadata metadata) {
                Parcel data = createRequestParcel();
                ParcelHelper.writeStrongInterface(data, callbacks);
                ParcelHelper.writeParcelable(data, request);
                ParcelHelper.writeParcelable(data, metadata);
                transact(9, data);
            }

            @Override
            public void signalCredentialState(
                    IdentityCredentialCallbacks callbacks,
                    SignalCredentialStateRequest request,
                    ApiMetadata metadata) {
                Parcel data = createRequestParcel();
                ParcelHelper.writeStrongInterface(data, callbacks);
                ParcelHelper.writeParcelable(data, request);
                ParcelHelper.writeParcelable(data, metadata);
                transact(10, data);
            }
        }
    }
}
