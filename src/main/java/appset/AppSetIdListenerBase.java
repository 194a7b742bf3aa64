/*
 * Turns incoming callback transactions into onResult calls; subclasses supply onResult and this
 * class does the unparceling.
 */
package appset;

import ipc.base.ParcelHelper;

import android.os.Parcel;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public abstract class AppSetIdListenerBase extends AppSetIdListenerStub
    implements AppSetIdListener {
  public AppSetIdListenerBase() {
    super("com.google.android.gms.appset.internal.IAppSetIdCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int transactionId, Parcel source, Parcel reply, int flags) {
    // Only transaction 1 is handled; returning false tells the Binder layer the code is unknown.
    if (transactionId != 1) {
      return false;
    }
    // Status is read before zzc, the order the service writes them; swapping the reads would
    // misparse the parcel.
    onResult((Status) ParcelHelper.readParcelable(source, Status.CREATOR),
        (zzc) ParcelHelper.readParcelable(source, zzc.CREATOR));
    return true;
  }
}
