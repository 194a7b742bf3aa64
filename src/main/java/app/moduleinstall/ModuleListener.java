package app.moduleinstall;

/**
 * Listener that can be attached to a {@link ModuleInstallRequest}.
 */
public interface ModuleListener {}
