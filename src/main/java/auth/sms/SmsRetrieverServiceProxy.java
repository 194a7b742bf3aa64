package auth.sms;

import android.os.IBinder;
import android.os.Parcel;

import ipc.base.ParcelHelper;

/** ISmsRetrieverApiService: asks Google Play services to watch for the app's verification SMS. */
public final class SmsRetrieverServiceProxy extends ProxyBase {
    SmsRetrieverServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    }

    /** Starts the retriever; the outcome comes to the callback as a status. */
    public void retrieve(ResultCallback2 callback) {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, callback);
        transactAndRead(1, data);
    }
}
