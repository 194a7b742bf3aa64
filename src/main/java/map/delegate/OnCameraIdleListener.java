/*
 * Remote listener interface with a single callback for camera idle events.
 */
package map.delegate;

import android.os.IInterface;

public interface OnCameraIdleListener extends IInterface {
    void onCameraIdle();
}
