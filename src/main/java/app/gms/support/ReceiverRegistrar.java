/*
 * Registers a broadcast receiver in a way that works across API levels.
 */
package app.gms.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public abstract class ReceiverRegistrar extends ContextCompat {
    public static Intent registerReceiverWithFlags(final Context context, final BroadcastReceiver receiver, final IntentFilter intentFilter) {
        // From API 33 the three-argument registerReceiver takes an export flag, and the receiver
        // is registered as exported. Older releases use the two-argument form. Both return the
        // sticky intent matching the filter, or null.
        if (ApiLevelChecks.isTiramisuOrLater()) {
            return context.registerReceiver(receiver, intentFilter, (true != ApiLevelChecks.isTiramisuOrLater()) ? 0 : Context.RECEIVER_EXPORTED);
        } else {
            return context.registerReceiver(receiver, intentFilter);
        }
    }
}
