/*
 * Sends the attest request to the SafetyNet service as a binder transaction and passes the given
 * callback along for the service's answer.
 */
package safetynet.internal;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SafetyNetServiceProxy
        extends SafetyNetProxyBase
        implements IInterface {

    SafetyNetServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.safetynet.internal.ISafetyNetService");
    }

    public final void attest(SafetyNetCallback callbacks, byte[] nonce, String apiKey)
            throws RemoteException {
        Parcel request = obtainRequestParcel();
        // The callback binder, nonce and key are written in this fixed order after the interface
        // token.
        ParcelHelper.writeStrongInterface(request, callbacks);
        request.writeByteArray(nonce);
        request.writeString(apiKey);

        // transactAndRecycle recycles the request, so it must not be used afterwards.
        transactAndRecycle(7, request);
    }
}
