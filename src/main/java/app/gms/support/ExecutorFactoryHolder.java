/*
 * Holds the process-wide ExecutorFactory, which starts as a DefaultExecutorFactory.
 */
package app.gms.support;

public abstract class ExecutorFactoryHolder {
    private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory(null);

    /**
     * Volatile, so any thread reads the latest written factory.
     */
    private static volatile ExecutorFactory executorFactory = defaultFactory;

    public static ExecutorFactory getExecutorFactory() {
        return executorFactory;
    }
}
