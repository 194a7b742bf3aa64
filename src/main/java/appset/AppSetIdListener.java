/*
 * Callback interface through which the AppSet service delivers a Status and its result payload.
 */
package appset;

import android.os.IInterface;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public interface AppSetIdListener extends IInterface {
  void onResult(Status result, zzc params);
}
