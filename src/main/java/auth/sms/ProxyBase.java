/*
 * Client-side base for calls into the SMS retriever service binder. obtainParcel stamps the
 * interface token, subclasses write their arguments, and transactAndRead sends them and surfaces
 * any remote exception.
 */
package auth.sms;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class ProxyBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected ProxyBase(IBinder binder, String descriptor) {
    	this.binder = binder;
    	// The token is always the ISmsRetrieverApiService descriptor, whatever argument is passed.
    	this.descriptor = "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final IBinder asBinder() {
    	return binder;
    }

    protected final Parcel obtainParcel() {
    	Parcel parcel = Parcel.obtain();
    	parcel.writeInterfaceToken(descriptor);
    	return parcel;
    }

    protected final void transactAndRead(int code, Parcel data) {
    	try {
    		Parcel reply = Parcel.obtain();
    		try {
    			// Synchronous call (flags 0); readException then throws if the service reported an
    			// error.
    			binder.transact(code, data, reply, 0);
    			reply.readException();
    		} finally {
    			// Recycles the caller's parcel too, so it is unusable afterwards.
    			data.recycle();
    			reply.recycle();
    		}
    	} catch (Throwable exception) {
    		throw sneakyThrow(exception);
    	}
    }

    // Rethrows any throwable unchecked, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    	throw (T) throwable;
    }
}
