/*
 * Service-side base that also offers asInterface, turning any binder into an AdvertisingIdService.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStubHelper extends AdvertisingIdStub implements AdvertisingIdService {

	public static AdvertisingIdService asInterface(final IBinder binder) {
		if (binder == null) {
			return null;
		}
		// A binder registered in this process under this descriptor yields its own object, so
		// calls skip marshalling; any other binder gets a new proxy.
		final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		if (localInterface instanceof AdvertisingIdService) {
			return (AdvertisingIdService) localInterface;
		}
		return new AdvertisingIdServiceProxy(binder);
	}
}
