/*
 * Client-side proxy for the ICastService descriptor. Its three methods share one layout, a
 * BundleCallback written as a binder reference followed by a string array, sent under codes 5, 7
 * and 6 respectively.
 */
package cast.client;

import android.os.RemoteException;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class CastServiceProxy extends RemoteProxy implements IInterface {
    CastServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastService");
    }

    public final void initialize(BundleCallback bundleCallback, String[] values) throws RemoteException {
        Parcel parcel = obtainRequest();
        // No reply is read here, so the callback is the only object handed over that the service
        // can call back on.
        ParcelHelper.writeStrongInterface(parcel, bundleCallback);
        // writeStringArray records the length before the elements, and a null array is written as
        // length -1.
        parcel.writeStringArray(values);
        transactOneway(5, parcel);
    }

    public final void addChannels(BundleCallback bundleCallback, String[] values) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeStrongInterface(parcel, bundleCallback);
        parcel.writeStringArray(values);
        transactOneway(7, parcel);
    }

    public final void removeChannels(BundleCallback bundleCallback, String[] values) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeStrongInterface(parcel, bundleCallback);
        parcel.writeStringArray(values);
        transactOneway(6, parcel);
    }
}
