/*
 * Builds LanguageIdLogger instances for the LanguageIdLoggerProvider from LoggingOptions, taking
 * the context and InstanceIdStore from the MlKitContext singleton.
 */
package app.logging.encode;

import android.content.Context;

import app.core.InstanceIdStore;
import app.core.MemoizedFactory;
import app.core.MlKitContext;

final class LanguageIdLoggerFactory extends MemoizedFactory {
    LanguageIdLoggerFactory(LogSenderConfig config) {
    }

    @Override
    protected final Object create(Object options) {
        // The key passed to create must be a LoggingOptions; any other type throws
        // ClassCastException.
        LoggingOptions loggingOptions = (LoggingOptions)options;
        MlKitContext mlKitContext = MlKitContext.getInstance();
        Context context = MlKitContext.getInstance().getApplicationContext();
        // The sender chain depends on options.getEnableFirelog(). The library name becomes the
        // logger's model name, which also selects its optional module version.
        CompositeLogger compositeLogger = new CompositeLogger(context, loggingOptions);
        String libraryName = loggingOptions.getLibraryName();
        Context appContext = mlKitContext.getApplicationContext();
        InstanceIdStore instanceIdStore = (InstanceIdStore) mlKitContext.getComponent(
                InstanceIdStore.class);
        return new LanguageIdLogger(appContext, instanceIdStore, compositeLogger, libraryName);
    }
}
