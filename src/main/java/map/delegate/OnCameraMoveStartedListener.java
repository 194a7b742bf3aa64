/*
 * Remote listener interface reporting that the camera started moving, with an int reason.
 */
package map.delegate;

import android.os.IInterface;

public interface OnCameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int reason);
}
