/*
 * Supplies executor services built from a thread count and a thread factory.
 */
package app.gms.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutor(int corePoolSize, ThreadFactory threadFactory, int keepAliveTime);
}
