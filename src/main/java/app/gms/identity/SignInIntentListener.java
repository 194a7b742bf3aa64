package app.gms.identity;

import android.app.PendingIntent;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/**
 * Receives the status and a PendingIntent for the sign-in flow.
 */
public interface SignInIntentListener extends IInterface {
	void onSignInIntentResult(Status status, PendingIntent intent);
}
