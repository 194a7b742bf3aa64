/*
 * Typed client for the reCAPTCHA base service. Each method writes the callback binder, then the
 * request parcelable, and sends them with a fixed code: 1 for init and 2 for execute. The
 * receiving stub dispatches on these same codes. Results arrive later through the callback, not in
 * the reply.
 */
package app.recaptcha;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.recaptchabase.ExecuteRequest;
import com.google.android.gms.recaptchabase.InitRequest;

public final class RecaptchaServiceProxy extends RecaptchaProxyBase implements IInterface {

    RecaptchaServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService");
    }

    public final void execute(RecaptchaCallback callback, ExecuteRequest request) {
    	Parcel parcel = obtainParcel();
    	ParcelHelper.writeStrongInterface(parcel, callback);
    	ParcelHelper.writeParcelable(parcel, request);
    	transactAndRead(2, parcel);
    }

    public final void init(RecaptchaCallback callback, InitRequest request) {
    	Parcel parcel = obtainParcel();
    	ParcelHelper.writeStrongInterface(parcel, callback);
    	ParcelHelper.writeParcelable(parcel, request);
    	transactAndRead(1, parcel);
    }
}
