/*
 * Forwards each log record to every sender in a list. The constructor fills the list once from
 * LoggingOptions: a TransportLogSender when firelog is enabled, otherwise nothing.
 */
package app.logging.encode;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeLogger implements LogSender {
    /**
     * Holds LogSender instances and is filled only in the constructor; when firelog is disabled it
     * stays empty, so send does nothing.
     */
    final List senders;

    public CompositeLogger(Context context, LoggingOptions options) {
        ArrayList arrayList = new ArrayList();
        this.senders = arrayList;
        if (options.getEnableFirelog()) {
            arrayList.add(new TransportLogSender(context, options));
        }
    }

    @Override
    public final void send(LogRecord record) {
        Iterator iterator = this.senders.iterator();
        // Senders are called in insertion order on the caller's thread; an exception from one
        // sender stops delivery to any later ones.
        while (iterator.hasNext()) {
            ((LogSender)iterator.next()).send(record);
        }
    }
}
