/*
 * Callback interface that receives the status and result of a save-password request through
 * Binder.
 */
package app.gms.identity;

import android.os.IInterface;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;

public interface SavePasswordCallback2 extends IInterface {
	void onSavePasswordResult(Status status, SavePasswordResult savePasswordResult);
}
