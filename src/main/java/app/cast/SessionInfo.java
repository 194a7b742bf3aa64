package app.cast;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * Immutable snapshot of media session settings; the constructor takes its arguments in a different
 * order than the fields are declared.
 */
final class SessionInfo {
  public final boolean isEnabled;
  public final boolean isVisible;
  public final boolean isActive;
  public final int mode;
  public final String packageName;
  public final MediaSessionCompat.Token sessionToken;
  public final String title;

  public SessionInfo(boolean paramBoolean1, int paramInt, String paramString1, String paramString2, MediaSessionCompat.Token paramToken, boolean paramBoolean2, boolean paramBoolean3) {
    isEnabled = paramBoolean1;
    mode = paramInt;
    packageName = paramString1;
    title = paramString2;
    sessionToken = paramToken;
    isActive = paramBoolean2;
    isVisible = paramBoolean3;
  }
}
