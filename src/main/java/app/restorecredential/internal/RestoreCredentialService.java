package app.restorecredential.internal;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;

import app.cache.blockstore.RemoteProxy;
import app.cache.blockstore.RemoteStub;

/**
 * Client-side view of the remote restore-credential service. Each call sends a request and a
 * callback binder, and the result arrives later on that callback.
 */
public interface RestoreCredentialService extends IInterface {

    public abstract class RestoreCredentialServiceStub extends RemoteStub implements RestoreCredentialService {

        /**
         * Marshals calls into Binder transactions. The transaction codes 2, 3 and 4 must match the
         * remote service's numbering exactly.
         */
        public static class RestoreCredentialServiceProxy extends RemoteProxy implements RestoreCredentialService {
            RestoreCredentialServiceProxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService");
            }

            @Override
            public void create(CreateRestoreCredentialRequest createRestoreCredentialRequest, CreateRestoreCredentialCallback createRestoreCredentialCallback) {
                Parcel obtainParcel = obtainParcel();
                ParcelHelper.writeParcelable(obtainParcel, createRestoreCredentialRequest);
                // The callback is sent as a strong binder so the remote side can call back into
                // this process.
                ParcelHelper.writeStrongInterface(obtainParcel, createRestoreCredentialCallback);
                transact(3, obtainParcel);
            }

            @Override
            public void get(GetRestoreCredentialRequest getRestoreCredentialRequest, GetRestoreCredentialCallback getRestoreCredentialCallback) {
                Parcel obtainParcel = obtainParcel();
                ParcelHelper.writeParcelable(obtainParcel, getRestoreCredentialRequest);
                ParcelHelper.writeStrongInterface(obtainParcel, getRestoreCredentialCallback);
                // Get uses code 2 and create uses code 3, so the numbering does not follow the
                // declaration order of the methods.
                transact(2, obtainParcel);
            }

            @Override
            public void clear(ClearRestoreCredentialRequest clearRestoreCredentialRequest, ClearRestoreCredentialCallback clearRestoreCredentialCallback) {
                Parcel obtainParcel = obtainParcel();
                ParcelHelper.writeParcelable(obtainParcel, clearRestoreCredentialRequest);
                ParcelHelper.writeStrongInterface(obtainParcel, clearRestoreCredentialCallback);
                transact(4, obtainParcel);
            }
        }

        /**
         * Returns null for a null binder. For a binder in the same process the local object is
         * returned directly and no Binder marshalling happens. Otherwise the binder is wrapped in
         * a proxy.
         */
        public static RestoreCredentialService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor must equal the one passed to the proxy constructor, or the local
            // lookup never matches.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService");
            return queryLocalInterface instanceof RestoreCredentialService ? (RestoreCredentialService) queryLocalInterface : new RestoreCredentialServiceProxy(iBinder);
        }

        protected RestoreCredentialServiceStub() {
            super("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService");
        }
    }

    void clear(ClearRestoreCredentialRequest clearRestoreCredentialRequest, ClearRestoreCredentialCallback clearRestoreCredentialCallback);

    void create(CreateRestoreCredentialRequest createRestoreCredentialRequest, CreateRestoreCredentialCallback createRestoreCredentialCallback);

    void get(GetRestoreCredentialRequest getRestoreCredentialRequest, GetRestoreCredentialCallback getRestoreCredentialCallback);
}
