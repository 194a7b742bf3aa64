package app.moduleinstall;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import common.internal.api.Preconditions;

/**
 * A set of APIs, with an optional listener executor, that can be passed to {@link
 * ModuleInstallClient#install(ModuleInstallRequest)}.
 */
public final class ModuleInstallRequest {
  private final List apis;
  private final Executor executor;

  /** Builder for the {@link ModuleInstallRequest} class. */
  public static class Builder {
    private final List apis = new ArrayList<>();
    private Executor executor;

    /**
     * APIs are appended in call order; duplicates are kept as given.
     */
    public Builder addApi(final OptionalModuleApi api) {
      apis.add(api);
      return this;
    }

    /**
     * Fails at build time if no API was added, because the constructor rejects an empty list. The
     * listener is always null here.
     */
    public ModuleInstallRequest build() {
      return new ModuleInstallRequest(apis, null, executor, true, null);
    }
  }

  /**
   * The boolean and options arguments are accepted but not stored.
   */
  ModuleInstallRequest(
      final List apis, final ModuleListener listener, final Executor executor, final boolean b, final ModuleInstallOptions moduleInstallOptions) {
    // The list is checked for null before isEmpty is called on it.
    Preconditions.checkNotNull(apis, "APIs must not be null.");
    Preconditions.checkArgumentWithObject(!apis.isEmpty(), "APIs must not be empty.");
    // A listener executor is only allowed together with a listener, so a non-null executor with a
    // null listener throws.
    if (executor != null) {
      Preconditions.checkNotNull(listener, "Listener must not be null when listener executor is set.");
    }
    // The list is stored by reference, so later changes made through the builder show through
    // getApis.
    this.apis = apis;
    this.executor = executor;
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Returns the list of APIs that will be installed. */
  public List getApis() {
    return apis;
  }

  /**
   * Returns the {@link ModuleListener}, which is always {@code null}.
   */
  public ModuleListener getListener() {
    return null;
  }

  /** Returns the {@link Executor} that will be used when calling the module install listeners. */
  public Executor getExecutor() {
    return executor;
  }
}
