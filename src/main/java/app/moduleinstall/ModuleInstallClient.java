/*
 * Declares client calls to check optional module APIs' availability and to install them, each
 * returning a Task.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

public interface ModuleInstallClient {
  Task checkAvailability(OptionalModuleApi... apis);

  Task install(ModuleInstallRequest moduleInstallRequest);
}
