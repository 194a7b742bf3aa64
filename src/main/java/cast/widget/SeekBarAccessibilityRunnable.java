/*
 * Holds the seek bar given at construction and, each time it runs, asks that bar to announce
 * itself as selected, so the announcement can be posted to run later.
 */
package cast.widget;

import android.view.accessibility.AccessibilityEvent;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

/**
 * Runnable to send a TYPE_VIEW_SELECTED accessibility event for a CastSeekBar.
 */
public final class SeekBarAccessibilityRunnable implements Runnable {
  public final CastSeekBar seekBar;

  public SeekBarAccessibilityRunnable(CastSeekBar seekBar) {
    this.seekBar = seekBar;
  }

  @Override
  public final void run() {
    seekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
  }
}
