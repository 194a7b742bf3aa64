/*
 * Handler that runs its messages on the looper passed in and adds no behavior of its own.
 */
package wallet;

import android.os.Handler;
import android.os.Looper;

public class WalletHandler extends Handler {

	public WalletHandler(Looper looper) {
		super(looper);
	}
}
