/*
 * Rebuilds a zzgo from a SafeParcel-encoded Parcel holding an int tagged 2 and a nested zzbq
 * tagged 3, skipping any other field.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzbq;
import com.google.android.gms.wearable.internal.zzgo;

public final class ResultWrapperCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int i = 0;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    zzbq payload = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 2) {
        i = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        // zzbq.CREATOR parses the nested object within its own length-bounded region, so its
        // contents cannot shift the outer loop. Without id 3, zzgo gets null.
        payload = (zzbq) SafeParcelReader.createParcelable(parcel, header, zzbq.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzgo(i, payload);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzgo[i];
  }
}
