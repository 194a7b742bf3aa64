/*
 * Client side of GoogleCertificatesApi. Each method writes its arguments into a request parcel,
 * sends it through transactAndRead and reads one value from the reply before recycling it. Each
 * method uses one code: 5 for checkCertificate, 6 for getCertificate, 7 for isCertificateTrusted
 * and 8 for getCertificateSummary.
 */
package common.internal.api;

import ipc.base.ParcelHelper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import ipc.base.RemoteProxy;

public final class GoogleCertificatesApiProxy extends RemoteProxy implements GoogleCertificatesApi {

    GoogleCertificatesApiProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean checkCertificate(zzs certificate, ObjectWrapper certData) throws RemoteException {
        Parcel request = obtainRequest();
        // Parcels are read back by position, so the certificate must be written before certData;
        // swapping the two writes would mismatch the arguments.
        ParcelHelper.writeParcelable(request, certificate);
        ParcelHelper.writeStrongInterface(request, certData);
        Parcel reply = transactAndRead(5, request);
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final zzq getCertificate(zzo data) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelHelper.writeParcelable(request, data);
        Parcel reply = transactAndRead(6, request);
        // The result is decoded through zzq.CREATOR before the reply is recycled, because a
        // recycled parcel may be reused.
        zzq cert = (zzq) ParcelHelper.readParcelable(reply, zzq.CREATOR);
        reply.recycle();
        return cert;
    }

    @Override
    public final zzq getCertificateSummary(zzo summary) throws RemoteException {
        Parcel request = obtainRequest();
        ParcelHelper.writeParcelable(request, summary);
        // The request has the same shape as in getCertificate but is sent under code 8.
        Parcel reply = transactAndRead(8, request);
        zzq cert = (zzq) ParcelHelper.readParcelable(reply, zzq.CREATOR);
        reply.recycle();
        return cert;
    }

    @Override
    public final boolean isCertificateTrusted() throws RemoteException {
        Parcel request = obtainRequest();
        Parcel reply = transactAndRead(7, request);
        boolean status = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return status;
    }

}
