/*
 * Rebuilds a zzgq from a SafeParcel-encoded Parcel holding two strings tagged 2 and 3 and a long
 * tagged 4, skipping other fields.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgq;

public final class TimedStringPairCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    long j = 0;
    String str = null;
    String str2 = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 2) {
        str2 = SafeParcelReader.createString(parcel, header);
      } else if (fieldId != 3) {
        if (fieldId != 4) {
          SafeParcelReader.skipUnknownField(parcel, header);
        } else {
          j = SafeParcelReader.readLong(parcel, header);
        }
      } else {
        str = SafeParcelReader.createString(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Local str2 holds id 2 and str holds id 3, so id 2's string goes first. For example, fields
    // {2:"a", 3:"b", 4:9} give zzgq("a", "b", 9).
    return new zzgq(str2, str, j);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzgq[i];
  }
}
