/*
 * Empty type used only as DefaultExecutorFactory's constructor argument, which it ignores.
 */
package app.gms.support;

public abstract class ExecutorFactoryKey {
}
