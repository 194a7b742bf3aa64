/*
 * Base for service-side binder objects that also act as an interface.
 */
package app.remote;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements IInterface {

}
