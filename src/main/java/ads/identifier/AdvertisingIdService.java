/*
 * Lists the calls the advertising-id service offers: setting the limited-tracking flag and
 * fetching the identifier.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

	boolean setAdTrackingLimited(boolean limit) throws RemoteException;

	String getAdvertisingId() throws RemoteException;
}
