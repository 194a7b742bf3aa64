/*
 * Holds an intent, an activity and a request code so that start() can later launch the intent from
 * that activity and receive a result.
 */
package common.internal.api;

import android.app.Activity;
import android.content.Intent;

final class ActivityIntentStarter extends IntentStarter
{
    final Intent intent;
    final int requestCode;
    final Activity activity;
    
    ActivityIntentStarter(final Intent intent, final Activity activity, final int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }
    
    @Override
    protected final void start() {
        final Intent intent = this.intent;
        // A null intent makes start() a no-op instead of a launch.
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
