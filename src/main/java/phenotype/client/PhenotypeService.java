/*
 * Memberless binder interface for the phenotype service, implemented by PhenotypeServiceProxy.
 */
package phenotype.client;

import android.os.IInterface;

public interface PhenotypeService extends IInterface {
}
