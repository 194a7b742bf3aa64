/*
 * Minimal proxy base: it stores the binder and descriptor, returns the binder from asBinder, and
 * sends no transactions itself.
 */
package phenotype.client;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ProxyBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected ProxyBase(IBinder binder, String descriptor) {
    	this.binder = binder;
    	this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
    	return binder;
    }
}
