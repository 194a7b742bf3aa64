/*
 * Immutable record of seven session values.
 */
package app.cast;

import android.support.v4.media.session.MediaSessionCompat;

final class SessionInfo {
  public final boolean isEnabled;
  public final boolean isVisible;
  public final boolean isActive;
  public final int mode;
  public final String packageName;
  public final MediaSessionCompat.Token sessionToken;
  public final String title;

  /**
   * The argument order differs from the field order: positional callers must pass isEnabled, mode,
   * packageName, title, sessionToken, isActive, isVisible.
   */
  public SessionInfo(boolean isEnabled, int mode, String packageName, String title, MediaSessionCompat.Token sessionToken, boolean isActive, boolean isVisible) {
    this.isEnabled = isEnabled;
    this.mode = mode;
    this.packageName = packageName;
    this.title = title;
    this.sessionToken = sessionToken;
    this.isActive = isActive;
    this.isVisible = isVisible;
  }
}
