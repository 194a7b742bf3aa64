/*
 * Client-side base for calls into the reCAPTCHA base service binder. A subclass gets a parcel
 * already carrying the interface token from obtainParcel, writes its arguments, and passes it to
 * transactAndRead, which makes a blocking call and rethrows any exception the remote side
 * reported.
 */
package app.recaptcha;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class RecaptchaProxyBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected RecaptchaProxyBase(IBinder binder, String descriptor) {
    	this.binder = binder;
    	// The token is always the IRecaptchaBaseService descriptor, whatever argument is passed.
    	this.descriptor = "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService";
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
    			// Flags 0 means a synchronous call, so the reply is filled before readException
    			// inspects it.
    			binder.transact(code, data, reply, 0);
    			reply.readException();
    		} finally {
    			// The caller's data parcel is recycled here, so it must not be reused after this
    			// call.
    			data.recycle();
    			reply.recycle();
    		}
    	} catch (Throwable exception) {
    		// Lets RemoteException escape without a throws clause.
    		throw sneakyThrow(exception);
    	}
    }

    // Rethrows any throwable unchecked, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    	throw (T) throwable;
    }
}
