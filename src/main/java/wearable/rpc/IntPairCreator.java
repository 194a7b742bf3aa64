/*
 * Rebuilds a zzhc from a SafeParcel-encoded Parcel holding two ints tagged 2 and 3, skipping any
 * other field up to the object's end.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzhc;

public final class IntPairCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    int i2 = 0;
    // Id 2 feeds the first constructor argument and id 3 the second. For example, fields {3:7,
    // 2:5} produce zzhc(5, 7) whatever their order in the parcel.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 2) {
        i = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        i2 = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzhc(i, i2);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzhc[i];
  }
}
