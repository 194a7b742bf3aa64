package app.moduleinstall;

import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.tasks.Task;

/**
 * Both operations return a Task that completes asynchronously.
 */
public interface ModuleInstallClient {
  /**
   * Takes one or more API handles to check.
   */
  Task checkAvailability(OooO0o_2... apis);

  Task install(ModuleInstallRequest moduleInstallRequest);
}
