/*
 * Remote factory interface for map objects. It initializes from a wrapped object and an int,
 * creates map view delegates from GoogleMapOptions, and hands out further factory delegates.
 */
package map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import app.lifecycle.ObjectWrapper;
import maps.delegate.BitmapDescriptorFactoryDelegate;

public interface MapCreatorDelegate extends IInterface {
    void initialize(ObjectWrapper paramObjectWrapper, int paramInt) throws RemoteException;

    /**
     * Returns the new view as the TranscribeResult type, which MapViewDelegateProxy implements.
     */
    TranscribeResult newMapView(ObjectWrapper paramObjectWrapper, GoogleMapOptions paramGoogleMapOptions) throws RemoteException;

    void initVersion(ObjectWrapper paramObjectWrapper, int paramInt) throws RemoteException;

    int getApiVersion() throws RemoteException;

    CameraUpdateFactoryDelegate getFragmentDelegate() throws RemoteException;

    BitmapDescriptorFactoryDelegate getLifecycleDelegate() throws RemoteException;
}
