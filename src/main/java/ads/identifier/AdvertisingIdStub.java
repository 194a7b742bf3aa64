/*
 * Empty base that makes a service-side object both a Binder and an IInterface.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements IInterface{
}
