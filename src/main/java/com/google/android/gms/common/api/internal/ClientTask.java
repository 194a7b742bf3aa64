/*
 * Base for work done against a ConnectingState. run holds the state's lock around execute, skips
 * execute if the thread is interrupted, and posts any RuntimeException to the state manager.
 */
package com.google.android.gms.common.api.internal;

abstract class ClientTask implements Runnable {

    final ConnectingState state;

    ClientTask(ConnectingState connectingState, ApiBase apiBase) {
        this.state = connectingState;
    }

    protected abstract void execute();

    @Override
    public final void run() {
        ConnectingState.getLock(this.state).lock();
        try {
            // Thread.interrupted also clears the flag, so a skipped task leaves the thread no
            // longer marked interrupted.
            if (!Thread.interrupted()) {
                execute();
            }
        } catch (RuntimeException e) {
            ConnectingState.getStateManager(this.state).postException(e);
        } finally {
            ConnectingState.getLock(this.state).unlock();
        }
    }
}
