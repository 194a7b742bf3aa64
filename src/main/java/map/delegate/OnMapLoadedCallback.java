/*
 * Declares the single callback that the remote map invokes when it has loaded.
 */
package map.delegate;

import android.os.IInterface;

public interface OnMapLoadedCallback extends IInterface
{
    void onMapLoaded();
}
