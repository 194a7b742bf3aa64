/*
 * Declares the remote calls that build a camera update from a coordinate, from a coordinate with a
 * zoom, or from bounds with an int; each result comes back as an opaque ObjectWrapper handle.
 */
package map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface CameraUpdateFactoryDelegate extends IInterface
{
    ObjectWrapper newLatLngBounds(final LatLngBounds p0, final int p1) throws RemoteException;
    
    ObjectWrapper newLatLngZoom(final LatLng p0, final float p1) throws RemoteException;
    
    ObjectWrapper newLatLng(final LatLng p0) throws RemoteException;
}
