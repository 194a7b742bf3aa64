/*
 * Binder interface for delivering a single Bundle to a callback receiver.
 */
package cast.client;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onBundleReceived(Bundle bundle);
}
