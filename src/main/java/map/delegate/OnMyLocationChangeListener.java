/*
 * Declares the callback that receives a changed location wrapped in an ObjectWrapper.
 */
package map.delegate;

import android.os.IInterface;

import app.lifecycle.ObjectWrapper;

public interface OnMyLocationChangeListener extends IInterface
{
    void onMyLocationChanged(final ObjectWrapper p0);
}
