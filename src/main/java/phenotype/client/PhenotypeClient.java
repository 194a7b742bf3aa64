package phenotype.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import common.internal.api.ClientSettings;

/**
 * Binder client for the phenotype service, created with service id 51.
 */
public final class PhenotypeClient extends com.google.android.gms.common.internal.OooO0OO_2 {

    public PhenotypeClient(Context context, Looper looper, ClientSettings clientSettings, com.google.android.gms.common.api.OooO0o0_2.OooO0O0_2 connectionCallbacks, com.google.android.gms.common.api.OooO0o0_2.OooO0OO_2 connectionFailedListener) {
        super(context, looper, 51, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    /**
     * Minimum service version this client reports.
     */
    @Override
    public final int OooOOOo() {
        return 11925000;
    }

    /**
     * Returns null without a binder, otherwise the local object or a new proxy.
     */
    @Override
    protected final IInterface OooOo0o(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Only a local object that implements PhenotypeService is reused.
        IInterface query = binder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        if (query instanceof PhenotypeService) {
            return (PhenotypeService) query;
        }
        return new PhenotypeServiceProxy(binder);
    }

    /**
     * Must match the descriptor that PhenotypeServiceProxy passes.
     */
    @Override
    protected final String Oooo0O0() {
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    /**
     * Intent action used to bind to the phenotype service.
     */
    @Override
    protected final String Oooo0OO() {
        return "com.google.android.gms.phenotype.service.START";
    }
}
