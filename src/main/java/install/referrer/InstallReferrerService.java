/*
 * A Binder interface that fetches an install referrer Bundle from a remote service, in the usual
 * stub-and-proxy shape. asInterface returns the local implementation when one is registered under
 * the descriptor, and otherwise wraps the binder in a proxy that marshals the call.
 */
package install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.base.ParcelHelper;
import app.remote.RemoteProxy;
import app.remote.RemoteStub;

public interface InstallReferrerService extends IInterface {


    abstract class InstallReferrerStub extends RemoteStub implements InstallReferrerService {

        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // When a local object is registered under this descriptor, calls skip parceling
            // entirely.
            IInterface iface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (iface instanceof InstallReferrerService) {
                return (InstallReferrerService) iface;
            }

            return new InstallReferrerProxy(binder);
        }

        public static class InstallReferrerProxy extends RemoteProxy implements InstallReferrerService {

            InstallReferrerProxy(IBinder remote) {
                super(remote);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                // The request Bundle is written into a fresh parcel and sent, and the reply Bundle
                // is read back from the returned parcel.
                Parcel request = newRequestParcel();
                ParcelHelper.writeParcelable(request, bundle);

                Parcel reply = transact(request);

                Bundle referrerBundle = (Bundle) ParcelHelper.readParcelable(reply, Bundle.CREATOR);

                // Recycled only after the Bundle has been read out, since the parcel must not be
                // used once returned.
                reply.recycle();

                return referrerBundle;
            }
        }

    }

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
