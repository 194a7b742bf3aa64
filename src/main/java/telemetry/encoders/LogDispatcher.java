/*
 * Fans each log event out to the registered listeners. The list gets a TransportLogger only when
 * the options enable firelog; otherwise it stays empty and onEvent does nothing.
 */
package telemetry.encoders;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class LogDispatcher implements LoggingListener {

  final List loggers = new ArrayList<>();

  public LogDispatcher(Context context, LoggingOptions options) {
    if (options.isEnableFirelog()) {
      loggers.add(new TransportLogger(context, options));
    }
  }

  @Override
  public final void onEvent(LogEvent event) {
    for (LoggingListener logger : (List<LoggingListener>) loggers) {
      logger.onEvent(event);
    }
  }
}
