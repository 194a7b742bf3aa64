/*
 * Service side of the CertData binder interface. dispatchTransaction maps incoming codes to the
 * abstract CertData methods that a subclass supplies and writes their results to the reply.
 * asInterface gives callers either a local implementation or a CertDataProxy.
 */
package common.internal.api;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import ipc.base.RemoteStub;

public abstract class CertDataStub extends RemoteStub implements CertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * Returns the local object when the binder lives in this process and implements CertData;
     * otherwise it wraps the binder in a CertDataProxy that forwards calls.
     */
    public static CertData asInterface(IBinder binder) {

        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");

        if (iInterface instanceof CertData) {
            return (CertData) iInterface;
        } else {
            return new CertDataProxy(binder);
        }
    }

    @Override
    protected final boolean dispatchTransaction(int methodId, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (methodId) {
            case 1:
                ObjectWrapper accountAccessorWrapper = this.getConfig();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, accountAccessorWrapper);
                break;
            case 2:
                int accountType = this.getServiceVersion();
                reply.writeNoException();
                reply.writeInt(accountType);
                break;
            // Returning false reports the code as not handled, and nothing is written to the
            // reply.
            default:
                return false;
        }
        return true;
    }
}
