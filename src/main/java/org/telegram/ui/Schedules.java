package org.telegram.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background workers. */
public final class Schedules {

    /** Runs work for the screens off the main thread, one job at a time. */
    public static final ExecutorService uiWorker = createSingleFreeExecutor("ui");

    private Schedules() {
    }

    /** A worker thread of its own (named), that lets the app exit while it waits. */
    public static ExecutorService createSingleFreeExecutor(String name) {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
