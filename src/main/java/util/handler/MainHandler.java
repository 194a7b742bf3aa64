/*
 * Handler whose messages run on the looper passed to its constructor.
 */
package util.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {

	private final Looper mainLooper = Looper.getMainLooper();

	public MainHandler(Looper looper) {
		super(looper);
	}
}
