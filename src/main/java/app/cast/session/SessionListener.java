/*
 * Callback contract for session lifecycle phases. Each notification carries the session and, where
 * relevant, a session id, an error code, a suspension reason or a was-suspended flag.
 */
package app.cast.session;

public interface SessionListener {
    void onSessionStarting(CastSession2 session);

    void onSessionStarted(CastSession2 session, String sessionId);

    void onSessionStartFailed(CastSession2 session, int error);

    void onSessionResuming(CastSession2 session, String sessionId);

    void onSessionResumed(CastSession2 session, boolean wasSuspended);

    void onSessionResumeFailed(CastSession2 session, int error);

    void onSessionEnding(CastSession2 session);

    void onSessionEnded(CastSession2 session, int error);

    void onSessionSuspended(CastSession2 session, int reason);
}
