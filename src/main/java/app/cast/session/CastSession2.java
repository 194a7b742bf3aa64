/*
 * Wraps a remote ISession, obtained once in the constructor, and exposes its state to callers.
 * Every RemoteException is logged and swallowed instead of propagated. The public getters require
 * the main thread and fall back to null, 0 or false when there is no session or the call fails.
 * The protected notify methods forward an integer code and quietly return when there is no
 * session. Subclasses implement the lifecycle hooks and getSessionTime.
 */
package app.cast.session;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import app.lifecycle.ObjectWrapper;
import cast.client.TagLogger;
import common.internal.api.Preconditions;

abstract public class CastSession2 {
    private static final TagLogger logger = new TagLogger("Session");
    /**
     * Field initializers run before the constructor body, so this adapter already exists when the
     * constructor hands it to the session factory.
     */
    private final SessionProxyAdapter callback = new SessionProxyAdapter(this, null);
    /**
     * Every method null-checks this before use, so a factory that returns null just yields default
     * results.
     */
    private final ISession remoteSession;

    public final String getSessionId() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        ISession remoteSession = this.remoteSession;
        if (remoteSession != null) {
            try {
                return remoteSession.getSessionId();
            } catch (RemoteException e) {
                String simpleName = ISession.class.getSimpleName();
                logger.debugWithThrowable(e, "Unable to call %s on %s.", "getSessionId", simpleName);
            }
        }
        // Reached both when no session exists and when the remote call threw. Callers cannot tell
        // these cases apart.
        return null;
    }

    public final int getSessionStartType() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        ISession remoteSession = this.remoteSession;
        if (remoteSession != null) {
            try {
                // The standby state is returned only when getVolumeLevel() reports at least
                // 211100000. For example, 211099999 returns 0 without calling getStandbyState(). A
                // missing session or a failed call also returns 0.
                if (remoteSession.getVolumeLevel() >= 211100000) {
                    return this.remoteSession.getStandbyState();
                }
            } catch (RemoteException e) {
                String simpleName = ISession.class.getSimpleName();
                logger.debugWithThrowable(e, "Unable to call %s on %s.", "getSessionStartType", simpleName);
            }
        }
        return 0;
    }

    public boolean isConnected() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        ISession remoteSession = this.remoteSession;
        if (remoteSession != null) {
            try {
                // Connected status is taken from the remote isRunning().
                return remoteSession.isRunning();
            } catch (RemoteException e) {
                String simpleName = ISession.class.getSimpleName();
                logger.debugWithThrowable(e, "Unable to call %s on %s.", "isConnected", simpleName);
            }
        }
        return false;
    }

    public boolean isResuming() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        ISession remoteSession = this.remoteSession;
        if (remoteSession != null) {
            try {
                return remoteSession.isResuming();
            } catch (RemoteException e) {
                String simpleName = ISession.class.getSimpleName();
                logger.debugWithThrowable(e, "Unable to call %s on %s.", "isResuming", simpleName);
            }
        }
        return false;
    }

    public boolean isConnecting() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        ISession remoteSession = this.remoteSession;
        if (remoteSession != null) {
            try {
                // Connecting status is taken from the remote isConnected().
                return remoteSession.isConnected();
            } catch (RemoteException e) {
                String simpleName = ISession.class.getSimpleName();
                logger.debugWithThrowable(
                        e, "Unable to call %s on %s.", "isConnecting", simpleName);
            }
        }
        return false;
    }

    public abstract long getSessionTime();

    /**
     * Unlike the getters, the notify methods and getWrappedObject do not check the calling thread.
     */
    protected final void notifyFailedToResumeSession(int i) {
        ISession remoteSession = this.remoteSession;
        if (remoteSession == null) {
            return;
        }
        try {
            // The code is sent unchanged through setVolume. A RemoteException is only logged, so
            // the caller never learns whether delivery succeeded.
            remoteSession.setVolume(i);
        } catch (RemoteException e) {
            String simpleName = ISession.class.getSimpleName();
            logger.debugWithThrowable(
                    e, "Unable to call %s on %s.", "notifyFailedToResumeSession", simpleName);
        }
    }

    protected final void notifyFailedToStartSession(int i) {
        ISession remoteSession = this.remoteSession;
        if (remoteSession == null) {
            return;
        }
        try {
            // The start failure code goes through setActiveInputState.
            remoteSession.setActiveInputState(i);
        } catch (RemoteException e) {
            String simpleName = ISession.class.getSimpleName();
            logger.debugWithThrowable(
                    e, "Unable to call %s on %s.", "notifyFailedToStartSession", simpleName);
        }
    }

    protected final void notifySessionEnded(int i) {
        ISession remoteSession = this.remoteSession;
        if (remoteSession == null) {
            return;
        }
        try {
            // The end code goes through setStandbyState.
            remoteSession.setStandbyState(i);
        } catch (RemoteException e) {
            String simpleName = ISession.class.getSimpleName();
            logger.debugWithThrowable(e, "Unable to call %s on %s.", "notifySessionEnded", simpleName);
        }
    }

    abstract protected void onResumeStateChanged(boolean z);

    abstract protected void onStarted(Bundle bundle);

    abstract protected void onEnded(Bundle bundle);

    abstract protected void onEnding(Bundle bundle);

    abstract protected void onResumed(Bundle bundle);

    abstract protected void onSuspended(Bundle bundle);

    public final ObjectWrapper getWrappedObject() {
        ISession remoteSession = this.remoteSession;
        if (remoteSession != null) {
            try {
                return remoteSession.getRemoteSession();
            } catch (RemoteException e) {
                String simpleName = ISession.class.getSimpleName();
                logger.debugWithThrowable(e, "Unable to call %s on %s.", "getWrappedObject", simpleName);
            }
        }
        return null;
    }

    protected CastSession2(Context context, String str, String str2) {
        // The session is created only here. Because the field is final, a failed creation is never
        // retried for this instance.
        this.remoteSession = com.google.android.gms.internal.cast.OooO0oo.OooO0Oo(context, str, str2, this.callback);
    }
}
