/*
 * Adapts a StatusCallback to the state-listener stub. Status codes arriving over the binder go
 * directly to the callback, and the session query returns that same callback wrapped.
 */
package app.cast.session;

import app.lifecycle.ObjectWrapper;
import app.lifecycle.ObjectWrapperImpl;

final public class CastStateForwarder extends CastStateListenerStub {

    private final StatusCallback listener;

    public CastStateForwarder(StatusCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void notifyStatus(int i) {
        listener.onStatus(i);
    }

    @Override
    public final ObjectWrapper getSession() {
        // The wrapped object is the listener itself, not a session.
        return ObjectWrapperImpl.wrap(listener);
    }
}
