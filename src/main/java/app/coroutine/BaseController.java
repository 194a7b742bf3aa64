/*
 * Base for controllers whose update context is built once, at construction, from the background
 * dispatcher passed through withErrorHandler.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

import app.dispatch.DispatcherProvider;

public abstract class BaseController extends ScopedCoroutineOwner {

    private final CoroutineContext updateMode;

    public BaseController() {
        updateMode = withErrorHandler(DispatcherProvider.background());
    }

    public final CoroutineContext getUpdateMode() {
        return updateMode;
    }
}
