/*
 * Binder interface for a map marker: removal, position, comparison with another marker, an index,
 * a tag, an icon, an info window, alpha and rotation.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface
{
    void remove() throws RemoteException;

    void setPosition(LatLng latLng) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    boolean equalsRemote(MarkerDelegate other) throws RemoteException;

    int getIndex() throws RemoteException;

    /**
     * The tag, icon and info window are passed across the binder as ObjectWrapper values, not as
     * plain objects.
     */
    ObjectWrapper getTag() throws RemoteException;

    void setTag(ObjectWrapper tag) throws RemoteException;

    void setIconWrapper(ObjectWrapper wrapper) throws RemoteException;

    void setAlpha(float v) throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    void setInfoWindowWrapper(ObjectWrapper infoWindow) throws RemoteException;
}
