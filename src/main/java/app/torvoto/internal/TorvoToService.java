package app.torvoto.internal;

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
public interface TorvoToService extends IInterface {

    public abstract class TorvoToServiceStub extends RemoteStub implements TorvoToService {

        /**
         * Marshals calls into Binder transactions. The transaction codes 2, 3 and 4 must match the
         * remote service's numbering exactly.
         */
        public static class TorvoToServiceProxy extends RemoteProxy implements TorvoToService {
            TorvoToServiceProxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.auth.blockstore.restorecredential.internal.ITorvoToService");
            }

            @Override
            public void create(CreateRestoreCredentialRequest createTorvoToRequest, CreateTorvoToCallback createTorvoToCallback) {
                Parcel obtainParcel = obtainParcel();
                ParcelHelper.writeParcelable(obtainParcel, createTorvoToRequest);
                // The callback is sent as a strong binder so the remote side can call back into
                // this process.
                ParcelHelper.writeStrongInterface(obtainParcel, createTorvoToCallback);
                transact(3, obtainParcel);
            }

            @Override
            public void get(GetRestoreCredentialRequest getTorvoToRequest, GetTorvoToCallback getTorvoToCallback) {
                Parcel obtainParcel = obtainParcel();
                ParcelHelper.writeParcelable(obtainParcel, getTorvoToRequest);
                ParcelHelper.writeStrongInterface(obtainParcel, getTorvoToCallback);
                // Get uses code 2 and create uses code 3, so the numbering does not follow the
                // declaration order of the methods.
                transact(2, obtainParcel);
            }

            @Override
            public void clear(ClearRestoreCredentialRequest clearTorvoToRequest, ClearTorvoToCallback clearTorvoToCallback) {
                Parcel obtainParcel = obtainParcel();
                ParcelHelper.writeParcelable(obtainParcel, clearTorvoToRequest);
                ParcelHelper.writeStrongInterface(obtainParcel, clearTorvoToCallback);
                transact(4, obtainParcel);
            }
        }

        /**
         * Returns null for a null binder. For a binder in the same process the local object is
         * returned directly and no Binder marshalling happens. Otherwise the binder is wrapped in
         * a proxy.
         */
        public static TorvoToService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor must equal the one passed to the proxy constructor, or the local
            // lookup never matches.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.blockstore.restorecredential.internal.ITorvoToService");
            return queryLocalInterface instanceof TorvoToService ? (TorvoToService) queryLocalInterface : new TorvoToServiceProxy(iBinder);
        }

        protected TorvoToServiceStub() {
            super("com.google.android.gms.auth.blockstore.restorecredential.internal.ITorvoToService");
        }
    }

    void clear(ClearRestoreCredentialRequest clearTorvoToRequest, ClearTorvoToCallback clearTorvoToCallback);

    void create(CreateRestoreCredentialRequest createTorvoToRequest, CreateTorvoToCallback createTorvoToCallback);

    void get(GetRestoreCredentialRequest getTorvoToRequest, GetTorvoToCallback getTorvoToCallback);
}
