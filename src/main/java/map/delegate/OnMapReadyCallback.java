/*
 * Declares the callback that hands the caller a MapDelegate for the ready map.
 */
package map.delegate;

import android.os.IInterface;

public interface OnMapReadyCallback extends IInterface
{
    void onMapReady(final MapDelegate p0);
}
