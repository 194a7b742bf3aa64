package app.skinobserver;

/** Hears each skin change. */
public interface SkinObserver {
    void onUpdate(SkinUpdateSource source, Object value);
}
