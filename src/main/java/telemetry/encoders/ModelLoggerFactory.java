/*
 * Builds a ModelLogger for a LoggingOptions input. It wires in the application context, the
 * InstanceIdStore component and a LogDispatcher as sink. ModelLoggerProvider reaches it through
 * getOrCreate.
 */
package telemetry.encoders;

import android.content.Context;

import app.core.InstanceIdStore;
import app.core.MemoizedFactory;
import app.core.MlKitContext;

final class ModelLoggerFactory extends MemoizedFactory {
  ModelLoggerFactory(LoggerBase options) {}

  @Override
  protected final Object create(Object input) { // LoggingOptions
    LoggingOptions options = (LoggingOptions) input;
    MlKitContext mlKitContext = MlKitContext.getInstance();
    Context context = MlKitContext.getInstance().getApplicationContext();
    LoggingListener sink = new LogDispatcher(context, options);

    return new ModelLogger(
        mlKitContext.getApplicationContext(),
        (InstanceIdStore) mlKitContext.getComponent(InstanceIdStore.class),
        sink,
        options.getLibraryName());
  }
}
