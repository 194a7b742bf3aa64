/*
 * Rebuilds a zzgy from a SafeParcel-encoded Parcel in which only the int tagged 2 is read. Every
 * other field is skipped up to the object's end.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgy;

public final class SingleIntCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // If several id-2 fields appear, the last one wins. If there are none, the result is
      // zzgy(0).
      if (SafeParcelReader.getFieldId(header) != 2) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        i = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzgy(i);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzgy[i];
  }
}
