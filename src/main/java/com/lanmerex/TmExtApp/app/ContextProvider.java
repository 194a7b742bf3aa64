package com.lanmerex.TmExtApp.app;

import android.content.Context;

import org.telegram.messenger.ApplicationLoader;

/**
 * Hands out the application's context, which the application sets when it is created.
 */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context get() {
        return ApplicationLoader.applicationContext;
    }
}
