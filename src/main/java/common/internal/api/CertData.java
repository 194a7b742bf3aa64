package common.internal.api;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;

/** ICertData: a certificate's bytes behind an object wrapper, and the version of the service that holds it. */
public interface CertData extends IInterface {
    ObjectWrapper getConfig() throws RemoteException;

    int getServiceVersion() throws RemoteException;
}
