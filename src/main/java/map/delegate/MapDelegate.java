package map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import maps.delegate.CircleDelegate;
import maps.delegate.MarkerDelegate;

/**
 * Binder interface to the map; every call may throw RemoteException if the remote side fails.
 */
public interface MapDelegate extends IInterface
{
	/**
	 * The int is the animation duration; the callback reports completion or cancellation.
	 */
	void animateCameraWithDuration(ObjectWrapper paramObjectWrapper, int paramInt, MapCallback paramCancelableCallback)
	throws RemoteException;

	void animateCameraWithCallback(ObjectWrapper paramObjectWrapper, MapCallback paramCancelableCallback)
	throws RemoteException;

	MarkerDelegate addMarker(MarkerOptions paramMarkerOptions)
	throws RemoteException;

	CircleDelegate addCircle(CircleOptions paramCircleOptions)
	throws RemoteException;

	CameraPosition getCameraPosition()
	throws RemoteException;

	UiSettingsDelegate getUiSettings()
	throws RemoteException;

	ProjectionDelegate getProjection()
	throws RemoteException;

	void setMapType(int paramInt)
	throws RemoteException;

	void setMyLocationEnabled(boolean paramBoolean)
	throws RemoteException;

	void animateCamera(ObjectWrapper paramObjectWrapper)
	throws RemoteException;

	/**
	 * Each setter replaces any earlier listener of that kind.
	 */
	void setOnCameraIdleListener(OnCameraIdleListener paramOnCameraIdleListener)
	throws RemoteException;

	void setOnMyLocationChangeListener(OnMyLocationChangeListener paramOnMyLocationChangeListener)
	throws RemoteException;

	void setOnCameraMoveStartedListener(OnCameraMoveStartedListener paramOnCameraMoveStartedListener)
	throws RemoteException;

	void setOnMarkerClickListener(OnMarkerClickListener paramOnMarkerClickListener)
	throws RemoteException;

	void setOnCameraMoveListener(OnCameraMoveListener paramOnCameraMoveListener)
	throws RemoteException;

	void setOnMapLoadedCallback(OnMapLoadedCallback paramOnMapLoadedCallback)
	throws RemoteException;

	void moveCamera(ObjectWrapper paramObjectWrapper)
	throws RemoteException;

	/**
	 * Padding order follows the four int arguments as given to the remote map.
	 */
	void setPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	throws RemoteException;

	/**
	 * Returns whether the remote side accepted the style.
	 */
	boolean setMapStyle(MapStyleOptions paramMapStyleOptions)
	throws RemoteException;

	float getMinZoomLevel()
	throws RemoteException;

	float getMaxZoomLevel()
	throws RemoteException;
}
