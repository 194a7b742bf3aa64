/*
 * Connection client for the phenotype service. The framework binds using the start action and
 * descriptor returned here, then createServiceInterface turns the binder into a PhenotypeService.
 * It reuses a local object when there is one and otherwise wraps the remote binder in a proxy.
 */
package phenotype.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class PhenotypeClient extends com.google.android.gms.common.internal.GmsClient {

    public PhenotypeClient(Context context, Looper looper, ClientSettings clientSettings, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // 51 is passed to the base class as its integer id argument.
        super(context, looper, 51, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public final int getMinApkVersion() {
        // Minimum service APK version this client accepts.
        return 11925000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        if (binder == null) {
            // No binder yields no service object.
            return null;
        }
        IInterface query = binder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        // An in-process implementation is returned directly, which avoids a proxy for same-process
        // calls.
        if (query instanceof PhenotypeService) {
            return (PhenotypeService) query;
        }
        return new PhenotypeServiceProxy(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }
}
