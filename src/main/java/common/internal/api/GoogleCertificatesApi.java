/*
 * Declares the binder interface that GoogleCertificatesApiProxy implements by sending transactions
 * and that GoogleCertificatesApiStub.asInterface returns. Each method may throw RemoteException
 * when the remote call fails.
 */
package common.internal.api;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

public interface GoogleCertificatesApi extends IInterface {

    boolean checkCertificate(zzs certificate, ObjectWrapper certData) throws RemoteException;

    zzq getCertificate(zzo data) throws RemoteException;

    zzq getCertificateSummary(zzo summary) throws RemoteException;

    boolean isCertificateTrusted() throws RemoteException;
}
