/*
 * Binder interface for reporting session events, carried as parcelables, strings, booleans or
 * integers. Every method declares RemoteException because calls may cross processes.
 */
package app.cast.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastSessionInterface extends IInterface {
    void notifyApplicationStarted(ApplicationMetadata applicationMetadata, String sessionId, String applicationStatus, boolean launched) throws RemoteException;

    void notifyConnectionFailed(ConnectionResult connectionResult) throws RemoteException;

    void notifyMuteChanged(boolean muted, int volumeLevel) throws RemoteException;

    void onSessionDataReceived(Bundle bundle) throws RemoteException;

    void setRecoverableError(int statusCode) throws RemoteException;

    void setSuspendReason(int reason) throws RemoteException;
}
