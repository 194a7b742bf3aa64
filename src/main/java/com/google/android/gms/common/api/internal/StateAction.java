/*
 * Defines a task bound to the ConnectionState passed at construction, which runs only if that same
 * state is still current when it is delivered.
 */
package com.google.android.gms.common.api.internal;

abstract class StateAction
{

    protected StateAction(ConnectionState connectionstate)
    {
        state = connectionstate;
    }

    public final void runIfCurrent(StateManager stateManager) {
        // Holding the lock stops the manager from being moved to another state between the
        // identity check and run().
        StateManager.getLock(stateManager).lock();
        try
        {
            if(StateManager.getState(stateManager) == state)
                run();
            return;
        }
        finally
        {
            StateManager.getLock(stateManager).unlock();
        }
    }

    protected abstract void run();

    private final ConnectionState state;
}
