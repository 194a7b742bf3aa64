/*
 * Relays connection outcomes from the RequestCallback base to the owning CastSession's remote cast
 * client, reaching the owner's state through static accessors on CastSession. Every callback first
 * returns when the owner has no cast client, and remote failures are only logged. A start informs
 * the media client and the cast client, then the session listener. The other three callbacks turn
 * their integer into a ConnectionResult or a suspend reason.
 */
package app.cast.session;

import android.os.RemoteException;
import app.cast2.RequestCallback;
import com.google.android.gms.common.ConnectionResult;

final class ConnectionCallbacks extends RequestCallback {

    final CastSession owner;

    /**
     * Only the session is stored; the manager argument is not kept.
     */
    ConnectionCallbacks(CastSession session, ManagerBase managerBase) {
        super();
        this.owner = session;
    }

    @Override
    public final void onStarted() {
        CastSession owner = this.owner;
        if (CastSession.castClientOf(owner) != null) {
            try {
                // The media client is informed before the cast client. If the cast client throws
                // RemoteException, it is logged and the listener below is still notified.
                if (CastSession.remoteMediaClientOf(owner) != null) {
                    CastSession.remoteMediaClientOf(owner).onConnected();
                }
                // The session data sent is always null.
                CastSession.castClientOf(owner).onSessionDataReceived(null);
            } catch (RemoteException e) {
                CastSession.getLogger().debugWithThrowable(
                        e, "Unable to call %s on %s.", "onConnected", CastSessionInterface.class.getSimpleName());
            }
            if (CastSession.sessionListenerOf(owner) != null) {
                CastSession.sessionListenerOf(owner).notifyConnected();
            }
        }
    }

    @Override
    public final void onAborted(int i) {
        CastSession owner = this.owner;
        if (CastSession.castClientOf(owner) == null) {
            return;
        }
        try {
            // An abort is reported as a connection failure with its code in a ConnectionResult,
            // just as onFailure is.
            CastSession.castClientOf(owner).notifyConnectionFailed(new ConnectionResult(i));
        } catch (RemoteException e) {
            CastSession.getLogger().debugWithThrowable(
                    e, "Unable to call %s on %s.", "onDisconnected", CastSessionInterface.class.getSimpleName());
        }
    }

    @Override
    public final void onFailure(int i) {
        CastSession owner = this.owner;
        if (CastSession.castClientOf(owner) == null) {
            return;
        }
        try {
            // A code of 0 still builds a ConnectionResult and is sent as a failure.
            CastSession.castClientOf(owner).notifyConnectionFailed(new ConnectionResult(i));
        } catch (RemoteException e) {
            CastSession.getLogger().debugWithThrowable(
                    e, "Unable to call %s on %s.", "onConnectionFailed", CastSessionInterface.class.getSimpleName());
        }
    }

    @Override
    public final void onError(int i) {
        CastSession owner = this.owner;
        if (CastSession.castClientOf(owner) == null) {
            return;
        }
        try {
            // Errors are reported as a suspend reason, not as a connection failure.
            CastSession.castClientOf(owner).setSuspendReason(i);
        } catch (RemoteException e) {
            CastSession.getLogger().debugWithThrowable(
                    e, "Unable to call %s on %s.", "onConnectionSuspended", CastSessionInterface.class.getSimpleName());
        }
    }
}
