/*
 * Binder interface for a drawn circle: removal, comparison with another circle, and setting its
 * center, radius, fill and stroke colors, with getters for radius and fill color.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface CircleDelegate extends IInterface
{
    void remove() throws RemoteException;

    boolean equalsRemote(CircleDelegate other) throws RemoteException;

    void setCenter(LatLng center) throws RemoteException;

    void setRadius(double radius) throws RemoteException;

    double getRadius() throws RemoteException;

    void setFillColor(int fillColor) throws RemoteException;

    int getFillColor() throws RemoteException;

    void setStrokeColor(int strokeColor) throws RemoteException;
}
