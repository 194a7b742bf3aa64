/*
 * Declares one conversion from a zze log event to a PendingResult.
 */
package clearcut.parcel;

import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.api.PendingResult;

public interface ClearcutEventConverter {
  public PendingResult convert(zze logEvent);
}
