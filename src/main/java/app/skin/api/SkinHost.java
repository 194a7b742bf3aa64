/*
 * Contract for a skin host: attach or detach a TrackQueue session, set mode, refresh, and report
 * state.
 */
package app.skin.api;

public interface SkinHost {
    long getTimestamp();

    void attachSession(TrackQueue trackQueue);

    void setMode(int mode);

    void detachSession(TrackQueue trackQueue);

    boolean isActive();

    void refresh();

    int getVersion();
}
