package ipc.base;

import android.os.Handler;
import android.os.Looper;

/** Handler bound to the given looper that also keeps a reference to the main looper. */
public class MainHandler extends Handler {
  /**
   * Kept alongside whatever looper the handler actually runs on.
   */
  private final Looper mainLooper = Looper.getMainLooper();

  public MainHandler(Looper looper) {
    super(looper);
  }

  public MainHandler(Looper looper, Callback cb) {
    super(looper, cb);
  }
}
