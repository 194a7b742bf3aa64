/*
 * Rebuilds a zzgs from a SafeParcel-encoded Parcel holding an int tagged 2 and a string tagged 3,
 * skipping other fields.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgs;

public final class IntStringCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    int i = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 2) {
        i = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        str = SafeParcelReader.createString(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The int is passed first even though the string's id is higher. A missing string arrives as
    // null and a missing int as 0.
    return new zzgs(i, str);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzgs[i];
  }
}
