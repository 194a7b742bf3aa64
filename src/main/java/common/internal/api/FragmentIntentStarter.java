/*
 * Launches a stored intent for a result from a LifecycleFragment host when start() runs; a null
 * intent does nothing.
 */
package common.internal.api;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;

final class FragmentIntentStarter extends IntentStarter
{
    final Intent intent;
    final LifecycleFragment host;
    
    FragmentIntentStarter(final Intent intent, final LifecycleFragment host, final int n) {
        this.intent = intent;
        this.host = host;
    }
    
    @Override
    protected final void start() {
        final Intent intent = this.intent;
        if (intent != null) {
            // Uses the fixed request code 2.
            this.host.startActivityForResult(intent, 2);
        }
    }
}
