package common.internal.api;

import android.content.Intent;

import com.google.android.gms.common.api.internal.OooOO0O_2;

/**
 * Starts the intent through the host; the request code is always 2.
 */
final class FragmentIntentStarter extends IntentStarter
{
    final Intent intent;
    final OooOO0O_2 host;
    
    /**
     * The passed request code is ignored.
     */
    FragmentIntentStarter(final Intent intent, final OooOO0O_2 host, final int n) {
        this.intent = intent;
        this.host = host;
    }
    
    @Override
    public final void start() {
        final Intent intent = this.intent;
        if (intent != null) {
            this.host.startActivityForResult(intent, 2);
        }
    }
}
