/*
 * Abstract callback for session errors, session state changes and code-value status changes.
 * Subclasses implement all three methods.
 */
package app.cast.session;

import com.google.android.gms.cast.SessionState;

abstract public class SessionStatusCallback {

    abstract public void onSessionError(int err);

    abstract public void onSessionStateChanged(int code, SessionState sessionState);

    abstract public void onStatusChanged(int code, int value);

    public SessionStatusCallback() {

    }
}
