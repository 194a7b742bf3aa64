/*
 * Creates threads through the JDK default factory, giving each one the same fixed name. Each task
 * is wrapped so it runs at Android's default thread priority.
 */
package app.threading;

import static android.os.Process.THREAD_PRIORITY_DEFAULT;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import common.internal.api.Preconditions;

public class NamedThreadFactory implements ThreadFactory {
    private final String name;

    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        // Rejected at construction so newThread never sets a null name.
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread t = defaultFactory.newThread(new PriorityRunnable(runnable, THREAD_PRIORITY_DEFAULT));
        t.setName(name);
        return t;
    }
}
