/*
 * Declares the remote conversion of a LatLng into a screen location, which is returned as an
 * ObjectWrapper.
 */
package map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface ProjectionDelegate extends IInterface
{
    ObjectWrapper toScreenLocation(final LatLng p0) throws RemoteException;
}
