/*
 * Binder interface with no methods beyond IInterface, for the ILocationListener descriptor.
 */
package location;

import android.os.IInterface;

public interface LocationListenerInterface extends IInterface {
}
