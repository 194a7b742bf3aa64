package clearcut.parcel;

import com.google.android.gms.clearcut.zze;
import com.google.android.gms.common.api.OooO0oO;

public interface ClearcutEventConverter {
  /**
   * Maps a logged event to the given result type.
   */
  public OooO0oO convert(zze logEvent);
}
