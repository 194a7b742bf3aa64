package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgq;

/**
 * Creator for zzgq. Field 2 and field 3 are strings, and field 4 is a long.
 */
public final class TimedStringPairCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.Oooo00O(parcel);
    long j = 0;
    String str = null;
    String str2 = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.OooOo(parcel);
      int fieldId = SafeParcelReader.OooOOOo(header);
      if (fieldId == 2) {
        // Field 2 goes into str2, which becomes the first constructor argument.
        str2 = SafeParcelReader.OooOO0(parcel, header);
      } else if (fieldId != 3) {
        if (fieldId != 4) {
          SafeParcelReader.Oooo000(parcel, header);
        } else {
          j = SafeParcelReader.OooOoo0(parcel, header);
        }
      } else {
        str = SafeParcelReader.OooOO0(parcel, header);
      }
    }
    SafeParcelReader.OooOOOO(parcel, end);
    // The argument order is field 2, field 3, field 4; do not swap str and str2.
    return new zzgq(str2, str, j);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzgq[i];
  }
}
