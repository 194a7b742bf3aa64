/*
 * Holds a single ExecutorService that is created once when the class is first loaded, using
 * threads from a NamedThreadFactory named GAC_Executor.
 */
package com.google.android.gms.common.api.internal;

import java.util.concurrent.ExecutorService;

import app.gms.support.ExecutorFactoryHolder;
import threading.NamedThreadFactory;

public abstract class GacExecutors {
    public static ExecutorService getExecutor() {
        return executor;
    }

    private static final ExecutorService executor;

    static {
        executor = ExecutorFactoryHolder.getExecutorFactory().newExecutor(2, new NamedThreadFactory("GAC_Executor"), 2);
    }
}
