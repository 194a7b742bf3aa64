/*
 * Turns a binder into a GoogleCertificatesApi through asInterface, and gives subclasses a base
 * class whose constructor registers the interface descriptor.
 */
package common.internal.api;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.RemoteStub;

public abstract class GoogleCertificatesApiStub extends RemoteStub implements GoogleCertificatesApi {

    /**
     * A null binder yields null. A same-process implementation is returned as is, and any other
     * binder is wrapped in a GoogleCertificatesApiProxy.
     */
    public static GoogleCertificatesApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (iInterface instanceof GoogleCertificatesApi)
            return (GoogleCertificatesApi) iInterface;
        return new GoogleCertificatesApiProxy(binder);
    }

    protected GoogleCertificatesApiStub() {
        super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
}
