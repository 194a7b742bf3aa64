/*
 * Declares the map operations that can be called over Binder: moving and animating the camera,
 * adding markers and circles, reading the camera position, getting UI settings and the projection,
 * and registering event listeners. The camera methods take the opaque ObjectWrapper produced by
 * CameraUpdateFactoryDelegate. The getters return further delegates, such as UiSettingsDelegate
 * and ProjectionDelegate, which use their own transaction codes.
 */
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

public interface MapDelegate extends IInterface
{
	/**
	 * Takes the same camera-update handle as animateCamera, plus a duration in milliseconds. The
	 * callback is a MapCallback, which CancelableCallbackStub implements with onSuccess and
	 * onFailure.
	 */
	void animateCameraWithDuration(ObjectWrapper cameraUpdate, int durationMs, MapCallback callback)
	throws RemoteException;

	void animateCameraWithCallback(ObjectWrapper cameraUpdate, MapCallback callback)
	throws RemoteException;

	MarkerDelegate addMarker(MarkerOptions options)
	throws RemoteException;

	CircleDelegate addCircle(CircleOptions options)
	throws RemoteException;

	CameraPosition getCameraPosition()
	throws RemoteException;

	UiSettingsDelegate getUiSettings()
	throws RemoteException;

	ProjectionDelegate getProjection()
	throws RemoteException;

	void setMapType(int mapType)
	throws RemoteException;

	void setMyLocationEnabled(boolean enabled)
	throws RemoteException;

	void animateCamera(ObjectWrapper cameraUpdate)
	throws RemoteException;

	void setOnCameraIdleListener(OnCameraIdleListener listener)
	throws RemoteException;

	void setOnMyLocationChangeListener(OnMyLocationChangeListener listener)
	throws RemoteException;

	void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener)
	throws RemoteException;

	void setOnMarkerClickListener(OnMarkerClickListener listener)
	throws RemoteException;

	void setOnCameraMoveListener(OnCameraMoveListener listener)
	throws RemoteException;

	/**
	 * Listeners passed to these setters can be local stubs, such as OnMapLoadedCallbackStub, which
	 * the remote side calls back through.
	 */
	void setOnMapLoadedCallback(OnMapLoadedCallback callback)
	throws RemoteException;

	void moveCamera(ObjectWrapper cameraUpdate)
	throws RemoteException;

	void setPadding(int left, int top, int right, int bottom)
	throws RemoteException;

	boolean setMapStyle(MapStyleOptions options)
	throws RemoteException;

	float getMinZoomLevel()
	throws RemoteException;

	float getMaxZoomLevel()
	throws RemoteException;
}
