/*
 * Declares three remote UI toggles, for the zoom controls, the compass and the my-location button,
 * each taking a boolean.
 */
package map.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface
{
	void setZoomControlsEnabled(boolean enabled)
	throws RemoteException;

	void setCompassEnabled(boolean enabled)
	throws RemoteException;

	void setMyLocationButtonEnabled(boolean enabled)
	throws RemoteException;
}
