/*
 * Phenotype proxy that only wraps the remote binder and defines no calls of its own.
 */
package phenotype.client;

import android.os.IBinder;

public final class PhenotypeServiceProxy extends ProxyBase implements PhenotypeService {

    PhenotypeServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
    }
}
