package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgs;

/**
 * Creator for zzgs. Field 2 is an int and field 3 is a string, and other fields are skipped.
 */
public final class IntStringCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.Oooo00O(parcel);
    String str = null;
    int i = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.OooOo(parcel);
      int fieldId = SafeParcelReader.OooOOOo(header);
      if (fieldId == 2) {
        i = SafeParcelReader.OooOoO(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.Oooo000(parcel, header);
      } else {
        str = SafeParcelReader.OooOO0(parcel, header);
      }
    }
    SafeParcelReader.OooOOOO(parcel, end);
    // Missing fields give 0 and null.
    return new zzgs(i, str);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzgs[i];
  }
}
