/*
 * Client-side Binder proxy for the remote map delegate. Each method packs its arguments into a
 * Parcel that starts with the interface token, sends it under a fixed transaction code, and
 * unpacks any reply. Calls that return nothing go through transactAndCheck. Calls with results go
 * through transactAndRead and recycle the returned reply after reading it. Returned binders become
 * delegate objects, either through a stub's asInterface or through a local-interface lookup that
 * falls back to a new proxy.
 */
package map.delegate;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import app.lifecycle.ObjectWrapper;
import maps.delegate.CircleDelegate;
import maps.delegate.CircleDelegateStub;
import maps.delegate.MarkerDelegate;
import maps.delegate.MarkerDelegateStub;
import maps.delegate.ProxyBase;

/**
 * Every method declares RemoteException, so callers must be ready for any map call to fail on the
 * remote side.
 */
public final class GoogleMapDelegateProxy extends ProxyBase implements MapDelegate {
    /**
     * The descriptor passed to the base is the interface token written at the head of each request
     * parcel.
     */
    GoogleMapDelegateProxy(IBinder paramIBinder) {
        super(paramIBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Writing the callback as a strong interface sends its binder, so the remote side can call
        // back into it across processes. Code 42 must match the remote interface's numbering.
        ParcelHelper.writeStrongInterface(parcel, callback);
        transactAndCheck(42, parcel);
    }

    @Override
    public final void moveCamera(ObjectWrapper paramIObjectWrapper) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, paramIObjectWrapper);
        transactAndCheck(4, parcel);
    }

    @Override
    public final CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(parcel, circleOptions);
        // The variable is reused to hold the reply returned by transactAndRead, and only that
        // reply is recycled below.
        parcel = transactAndRead(35, parcel);
        // asInterface turns the binder from the reply into a CircleDelegate for the circle just
        // added.
        CircleDelegate circleDelegate = CircleDelegateStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return circleDelegate;
    }

    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        // Calls without arguments send only the interface token. This reply carries a
        // CameraPosition decoded with its CREATOR.
        Parcel parcel = transactAndRead(1, obtainAndWriteInterfaceToken());
        CameraPosition cameraPosition = (CameraPosition) ParcelHelper.readParcelable(parcel, CameraPosition.CREATOR);
        parcel.recycle();
        return cameraPosition;
    }

    @Override
    public final float getMaxZoomLevel() throws RemoteException {
        // The zoom limit comes back as a single float read straight from the reply.
        Parcel parcel = transactAndRead(2, obtainAndWriteInterfaceToken());
        float f = parcel.readFloat();
        parcel.recycle();
        return f;
    }

    @Override
    public final float getMinZoomLevel() throws RemoteException {
        Parcel parcel = transactAndRead(3, obtainAndWriteInterfaceToken());
        float f = parcel.readFloat();
        parcel.recycle();
        return f;
    }

    @Override
    public final ProjectionDelegate getProjection() throws RemoteException {
        Parcel parcel = transactAndRead(26, obtainAndWriteInterfaceToken());
        IBinder iBinder = parcel.readStrongBinder();
        // A null binder in the reply yields a null ProjectionDelegate rather than a proxy.
        ProjectionDelegate projectionDelegate = null;
        if (iBinder != null) {
            // queryLocalInterface returns the implementation itself when the binder lives in this
            // process, so no proxy is built. Otherwise a ProjectionProxy wraps the remote binder.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
            projectionDelegate = iInterface instanceof ProjectionDelegate ? (ProjectionDelegate) iInterface : new ProjectionProxy(iBinder);
        }
        parcel.recycle();
        return projectionDelegate;
    }

    @Override
    public final UiSettingsDelegate getUiSettings() throws RemoteException {
        Parcel parcel = transactAndRead(25, obtainAndWriteInterfaceToken());
        IBinder iBinder = parcel.readStrongBinder();
        // This uses the same lookup as getProjection, with the UI settings descriptor and a
        // UiSettingsProxy fallback.
        UiSettingsDelegate uiSettingsDelegate = null;
        if (iBinder != null) {
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            uiSettingsDelegate = iInterface instanceof UiSettingsDelegate ? (UiSettingsDelegate) iInterface : new UiSettingsProxy(iBinder);
        }
        parcel.recycle();
        return uiSettingsDelegate;
    }

    @Override
    public final void setOnCameraMoveStartedListener(OnCameraIdleListener listener) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, listener);
        // Only the listener's binder is sent, under code 99. The remote side picks which
        // registration that code performs.
        transactAndCheck(99, parcel);
    }

    @Override
    public final void setInfoWindowAdapter(ObjectWrapper paramIObjectWrapper) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, paramIObjectWrapper);
        transactAndCheck(5, parcel);
    }

    @Override
    public final void setOnMapClickListener(OnCameraMoveListener onMapClickListener) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, onMapClickListener);
        transactAndCheck(97, parcel);
    }

    @Override
    public final void animateCameraWithDuration(ObjectWrapper paramIObjectWrapper, int paramInt, MapCallback paramCancelableCallbackDelegate) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The write order is the wire format: the wrapper, then the duration int, then the
        // callback. The remote side reads them back in that same order, so reordering these lines
        // breaks the call.
        ParcelHelper.writeStrongInterface(parcel, paramIObjectWrapper);
        parcel.writeInt(paramInt);
        ParcelHelper.writeStrongInterface(parcel, paramCancelableCallbackDelegate);
        transactAndCheck(7, parcel);
    }

    @Override
    public final MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(parcel, markerOptions);
        parcel = transactAndRead(11, parcel);
        MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return markerDelegate;
    }

    @Override
    public final void setOnInfoWindowClickListener(OnCameraMoveStartedListener listener) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, listener);
        transactAndCheck(96, parcel);
    }

    @Override
    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, listener);
        transactAndCheck(36, parcel);
    }

    @Override
    public final boolean setMapStyle(MapStyleOptions options) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(parcel, options);
        parcel = transactAndRead(91, parcel);
        // The remote side answers with a boolean, decoded by ParcelHelper, and it is returned
        // unchanged to the caller.
        boolean bool = ParcelHelper.readBoolean(parcel);
        parcel.recycle();
        return bool;
    }

    @Override
    public final void setOnMarkerClickListener(OnMarkerClickListener markerClickListenerDelegate) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, markerClickListenerDelegate);
        transactAndCheck(30, parcel);
    }

    @Override
    public final void animateCamera(ObjectWrapper paramIObjectWrapper, MapCallback paramCancelableCallbackDelegate) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(parcel, paramIObjectWrapper);
        ParcelHelper.writeStrongInterface(parcel, paramCancelableCallbackDelegate);
        transactAndCheck(6, parcel);
    }

    @Override
    public final void setMapType(int paramInt) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The map type is sent as a raw int with no range check here, so any value reaches the
        // remote side unchanged.
        parcel.writeInt(paramInt);
        transactAndCheck(16, parcel);
    }

    @Override
    public final void setMyLocationEnabled(boolean paramBoolean) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The flag is encoded by ParcelHelper.writeBoolean, which must agree with the remote
        // side's boolean decoding.
        ParcelHelper.writeBoolean(parcel, paramBoolean);
        transactAndCheck(22, parcel);
    }

    @Override
    public final void setPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The four values are written in parameter order and read back by position. For example,
        // setPadding(10, 20, 30, 40) sends 10, 20, 30 and 40 in that sequence.
        parcel.writeInt(paramInt1);
        parcel.writeInt(paramInt2);
        parcel.writeInt(paramInt3);
        parcel.writeInt(paramInt4);
        transactAndCheck(39, parcel);
    }
}
