package app.cast;

import android.os.IInterface;

/** Receives progress updates of a remote bitmap fetch. */
public interface ProgressPublisher extends IInterface {
  /**
   * Receives two progress values from the remote fetch.
   */
  public void onProgress(long paramLong1, long paramLong2);
}
