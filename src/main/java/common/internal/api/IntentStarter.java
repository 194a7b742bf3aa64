package common.internal.api;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.util.Log;

/** The button of an error dialog that starts the intent fixing the error, then closes the dialog. */
public abstract class IntentStarter implements DialogInterface.OnClickListener {
    protected abstract void start();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            start();
        } catch (ActivityNotFoundException e) {
            Log.e("DialogRedirect", "Failed to start resolution intent.", e);
        } finally {
            dialog.dismiss();
        }
    }
}
