/*
 * Rebuilds a zzf from a SafeParcel-encoded Parcel whose only recognised field is the int with id
 * 2.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzf;

public final class IntHolderCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Every id other than 2, including id 1, is skipped by its encoded size. If id 2 never
      // appears, zzf is built with 0.
      if (SafeParcelReader.getFieldId(header) != 2) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        i = SafeParcelReader.readInt(parcel, header);
      }
    }
    // Runs after the loop, so a last field that overshoots end is caught here rather than passed
    // on.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzf(i);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzf[i];
  }
}
