package acceleration.benchmark;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete implementation of the {@link LogEmitter} interface.
 * <p>
 * This class acts as a dispatcher, forwarding a single {@link LabelerClient} entry
 * to every registered emitter.
 * </p>
 */
public final class LabelerDispatcher implements LogEmitter {

    /**
     * A list of {@link LogEmitter} instances that will receive the log entries.
     */
    final List labelers = new ArrayList();

    /**
     * Constructs a new LabelerDispatcher.
     *
     * @param context The application context, passed to the CctLogSender.
     * @param options The options deciding which emitters are registered.
     */
    public LabelerDispatcher(Context context, LabelerOptions options) {
        // A CctLogSender is only registered when Firelog is enabled in the options.
        if (options.isEnableFirelog()) {
            // With Firelog disabled the list stays empty and emit does nothing.
            labelers.add(new CctLogSender(context, options));
        }
    }

    /**
     * Dispatches a single log entry to all registered emitters.
     *
     * @param logEntry The {@link LabelerClient} entry to be emitted.
     */
    @Override
    public final void emit(LabelerClient logEntry) {
        // Iterate through the list of registered log emitters and send the entry to each one.
        for (LogEmitter next : (List<LogEmitter>) labelers) {
            next.emit(logEntry);
        }
    }
}
