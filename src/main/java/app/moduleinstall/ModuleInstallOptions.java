package app.moduleinstall;

/**
 * Options for a module install request.
 */
public abstract class ModuleInstallOptions {
}
