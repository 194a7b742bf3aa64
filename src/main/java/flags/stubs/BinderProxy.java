/*
 * Base for client proxies of the flag provider: it keeps the remote binder and returns it from
 * asBinder.
 */
package flags.stubs;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderProxy implements IInterface {
	private final IBinder binder;
	private final String descriptor;

	protected BinderProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = "com.google.android.gms.flags.IFlagProvider";
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}
}
