package app.skinobserver;

/** What tells the skin observers of a change (the skin manager). */
public interface SkinUpdateSource {
}
