package app.coroutine;

import app.concurrent.ExecutionContext;

import app.dispatch.DispatcherProvider;

public abstract class BaseController extends ScopedCoroutineOwner {

    private final ExecutionContext updateMode;

    public BaseController() {
        // Computed once per controller by passing the background dispatcher through
        // withErrorHandler, then reused.
        updateMode = withErrorHandler(DispatcherProvider.background());
    }

    public final ExecutionContext getUpdateMode() {
        return updateMode;
    }
}
