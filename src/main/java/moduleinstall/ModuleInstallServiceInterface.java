/*
 * Marker binder interface for the module install service; it declares no methods.
 */
package moduleinstall;

import android.os.IInterface;

public interface ModuleInstallServiceInterface extends IInterface {}
