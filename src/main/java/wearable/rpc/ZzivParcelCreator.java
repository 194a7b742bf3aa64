/*
 * Rebuilds a zziv from a SafeParcel-encoded Parcel holding a string tagged 1 and ints tagged 2 and
 * 3, skipping unknown fields up to the object's end.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zziv;

public final class ZzivParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    int i2 = 0;
    String str = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        str = SafeParcelReader.createString(parcel, header);
      } else if (fieldId == 2) {
        i = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        i2 = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow id order. For example, fields {1:"x", 2:4, 3:9} give zziv("x", 4, 9), while
    // a missing string stays null and missing ints stay 0.
    return new zziv(str, i, i2);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zziv[i];
  }
}
