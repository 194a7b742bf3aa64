/*
 * Client-side proxy that turns each CastSessionInterface call into a request parcel and sends it
 * over the binder under the session descriptor. Each method obtains a parcel, writes its arguments
 * in a fixed order and passes it to transactAndRecycle. The transaction codes are 1 for session
 * data, 2 for suspend reason, 3 for connection failure, 4 for application started, 5 for
 * recoverable error and 6 for mute change. The receiver must use the same codes and read order.
 */
package app.cast.session;

import ipc.base.ParcelHelper;
import ipc.base.RemoteProxy;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public final class CastSessionProxy extends RemoteProxy implements CastSessionInterface {
    /**
     * Package-private, because it is created by CastSessionStub.asInterface when the binder is not
     * local.
     */
    CastSessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void notifyApplicationStarted(ApplicationMetadata metadata, String str, String str2, boolean z) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The write order is metadata, session id, status string, then the launched flag as 1 or
        // 0.
        ParcelHelper.writeParcelable(parcel, metadata);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeInt(z ? 1 : 0);
        transactAndRecycle(4, parcel);
    }

    @Override
    public final void notifyConnectionFailed(ConnectionResult connectionResult) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The ConnectionResult is the only argument.
        ParcelHelper.writeParcelable(parcel, connectionResult);
        transactAndRecycle(3, parcel);
    }

    @Override
    public final void notifyMuteChanged(boolean z, int i) throws RemoteException {
        Parcel parcel = obtainRequest();
        int i2 = ParcelHelper.FLAGS;
        parcel.writeInt(z ? 1 : 0);
        // The level argument is sent after the mute flag.
        parcel.writeInt(i);
        transactAndRecycle(6, parcel);
    }

    @Override
    public final void onSessionDataReceived(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The bundle argument is not sent; null is written in its place.
        ParcelHelper.writeParcelable(parcel, null);
        transactAndRecycle(1, parcel);
    }

    @Override
    public final void setRecoverableError(int i) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The status code is the only argument.
        parcel.writeInt(i);
        transactAndRecycle(5, parcel);
    }

    @Override
    public final void setSuspendReason(int i) throws RemoteException {
        Parcel parcel = obtainRequest();
        // The reason is the only argument.
        parcel.writeInt(i);
        transactAndRecycle(2, parcel);
    }
}
