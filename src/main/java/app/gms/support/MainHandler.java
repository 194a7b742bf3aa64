/*
 * Handler bound to a given looper that also records the process main looper at construction. Both
 * constructors delegate straight to Handler.
 */
package app.gms.support;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    private final Looper mainLooper;

    public MainHandler(final Looper looper) {
        super(looper);
        mainLooper = Looper.getMainLooper();
    }

    public MainHandler(final Looper looper, final Callback callback) {
        super(looper, callback);
        mainLooper = Looper.getMainLooper();
    }
}
