/*
 * Declares the marker-click callback, which returns a boolean reply to the caller.
 */
package map.delegate;

import android.os.IInterface;

import maps.delegate.MarkerDelegate;

public interface OnMarkerClickListener extends IInterface
{
    boolean onMarkerClick(MarkerDelegate p0);
}
