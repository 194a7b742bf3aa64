/*
 * Rebuilds a zzgu from a SafeParcel-encoded Parcel holding an int tagged 2 and a nested zzdi
 * tagged 3, skipping other fields.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzdi;
import com.google.android.gms.wearable.internal.zzgu;

public final class IntParcelableCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    zzdi payload = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 2) {
        i = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        // The nested object is decoded with zzdi.CREATOR inside its own length-bounded region, so
        // the outer loop resumes after it. If id 3 is absent, zzgu receives null.
        payload = (zzdi) SafeParcelReader.createParcelable(parcel, header, zzdi.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzgu(i, payload);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzgu[i];
  }
}
