/*
 * Client-side binder proxy for the ICastDeviceController descriptor. Each method obtains a request
 * parcel from RemoteProxy and writes its arguments in a fixed order. It then passes the parcel to
 * transactOneway under a fixed transaction code, and no method reads a reply. The remote side must
 * read each code's arguments in the same order.
 */
package cast.client;

import android.os.RemoteException;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.zzbu;

public final class CastDeviceControllerProxy extends RemoteProxy implements IInterface {
    /**
     * Package-private, so only code in cast.client can create instances.
     */
    CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    /**
     * Code 14 sends two strings, then the zzbu through ParcelHelper.writeParcelable.
     */
    public final void sendTwoStringsAndData(String first, String second, zzbu request) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(first);
        parcel.writeString(second);
        ParcelHelper.writeParcelable(parcel, request);
        transactOneway(14, parcel);
    }

    /**
     * Code 13 sends the application id, then the launch options.
     */
    public final void launchApplication(String applicationId, LaunchOptions launchOptions) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(applicationId);
        ParcelHelper.writeParcelable(parcel, launchOptions);
        transactOneway(13, parcel);
    }

    public final void requestSessionClose(String sessionId) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(sessionId);
        transactOneway(11, parcel);
    }

    public final void setListener(CastDeviceControllerListener castDeviceControllerListener) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The listener is written as a binder reference, so the remote side can call its
        // CastDeviceControllerListener methods.
        ParcelHelper.writeStrongInterface(parcel, castDeviceControllerListener);
        transactOneway(18, parcel);
    }

    /**
     * Code 9, where the request id follows the two strings as a long.
     */
    public final void sendMessageWithId(String namespace, String message, long requestId) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(namespace);
        parcel.writeString(message);
        parcel.writeLong(requestId);
        transactOneway(9, parcel);
    }

    public final void requestStatus(String value) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(value);
        transactOneway(5, parcel);
    }

    /**
     * Codes 19, 17 and 1 send a request parcel with no arguments.
     */
    public final void disconnect() throws RemoteException {
        transactOneway(19, obtainRequest());
    }

    public final void removeChannelByName(String channelName) throws RemoteException {
        Parcel parcel = obtainRequest();
        parcel.writeString(channelName);
        transactOneway(12, parcel);
    }

    public final void requestDeviceStatus() throws RemoteException {
        transactOneway(17, obtainRequest());
    }

    public final void stopConnection() throws RemoteException {
        transactOneway(1, obtainRequest());
    }
}
