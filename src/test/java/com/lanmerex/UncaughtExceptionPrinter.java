package com.lanmerex;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives each test JVM the default handler for uncaught exceptions that every Android process has. The analytics
 * library, started by the app, hands an uncaught exception on to the default handler it finds, and when it finds none
 * it ends the whole JVM (exit code 10), so an app start's background thread that throws as its test is torn down lost
 * every result of the class. With this one the exception is printed, as the JVM prints it by default.
 */
public class UncaughtExceptionPrinter extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            error.printStackTrace();
        });
    }
}
