/*
 * Client side of the UI settings delegate. Each setter writes the interface token and one boolean,
 * then sends its own transaction code through transactAndCheck: 1 for the zoom controls, 2 for the
 * compass and 3 for the my-location button. No value is read back from the reply.
 */
package map.delegate;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.RemoteException;

import maps.delegate.ProxyBase;

public final class UiSettingsProxy extends ProxyBase implements UiSettingsDelegate
{
	UiSettingsProxy(IBinder binder)
	{
		super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
	}

	@Override
	public final void setZoomControlsEnabled(boolean flag)
	throws RemoteException
	{
		android.os.Parcel parcel = obtainAndWriteInterfaceToken();
		ParcelHelper.writeBoolean(parcel, flag);
		transactAndCheck(1, parcel);
	}

	@Override
	public final void setCompassEnabled(boolean flag)
	throws RemoteException
	{
		android.os.Parcel parcel = obtainAndWriteInterfaceToken();
		ParcelHelper.writeBoolean(parcel, flag);
		transactAndCheck(2, parcel);
	}

	@Override
	public final void setMyLocationButtonEnabled(boolean flag)
	throws RemoteException
	{
		android.os.Parcel parcel = obtainAndWriteInterfaceToken();
		ParcelHelper.writeBoolean(parcel, flag);
		transactAndCheck(3, parcel);
	}
}
