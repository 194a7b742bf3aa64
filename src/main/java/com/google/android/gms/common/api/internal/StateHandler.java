/*
 * Handles messages posted by StateManager.postAction and postException on the given looper's
 * thread.
 */
package com.google.android.gms.common.api.internal;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.gms.support.MainHandler;

final class StateHandler extends MainHandler
{

    final StateManager manager;


    StateHandler(StateManager stateManager, Looper looper)
    {
        super(looper);
        manager = stateManager;
    }

    // Message 1 carries a StateAction to run, message 2 a RuntimeException to rethrow on this thread.
    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            Log.w("GACStateManager", (new StringBuilder(31)).append("Unknown message id: ").append(message.what).toString());
            break;

        // Throwing here makes the exception surface on the looper thread rather than the thread
        // that posted it.
        case 2:
            throw (RuntimeException)message.obj;

        // An action whose state has since been replaced is dropped by runIfCurrent.
        case 1:
            ((StateAction)message.obj).runIfCurrent(manager);
            break;
        }
    }
}
