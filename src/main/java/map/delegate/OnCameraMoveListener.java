/*
 * Remote listener interface with a single callback for camera move events.
 */
package map.delegate;

import android.os.IInterface;

public interface OnCameraMoveListener extends IInterface {
    void onCameraMove();
}
