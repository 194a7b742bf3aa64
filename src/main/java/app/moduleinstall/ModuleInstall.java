package app.moduleinstall;

import android.content.Context;

/** Factory for {@link ModuleInstallClient} instances. */
public abstract class ModuleInstall {

  /** Returns a new {@link ModuleInstallClient} for the given context. */
  public static ModuleInstallClient getClient(final Context context) {
    // Each call builds a fresh client; nothing here caches or reuses one per context.
    return new moduleinstall.ModuleInstallApiClient(context);
  }
}
