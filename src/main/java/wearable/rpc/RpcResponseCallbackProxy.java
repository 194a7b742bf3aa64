/*
 * Client-side handle for a remote response callback. sendResponse packs a success flag and a byte
 * array into a request parcel and sends it one-way, so the caller does not wait for a reply.
 */
package wearable.rpc;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;


public final class RpcResponseCallbackProxy extends RemoteProxy implements IInterface {
    RpcResponseCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IRpcResponseCallback");
    }

    // Sends the flag and payload to the remote side as transaction 1
    public final void sendResponse(boolean success, byte[] data) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        ParcelHelper.writeBoolean(parcel, success);
        // Writes a length and then the bytes; a null array is written as length -1.
        parcel.writeByteArray(data);
        this.transactOneway(1, parcel);
    }
}
