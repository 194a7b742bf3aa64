/*
 * Rebuilds a zzha from a SafeParcel-encoded Parcel. It walks the tagged fields up to the object's
 * end and passes the collected values to the constructor, while newArray supplies typed arrays for
 * the Parcelable framework.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzha;

public final class ByteArrayMessageCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    byte[] bArr = null;
    int i2 = 0;
    // Ids 1 and 2 are ints and id 3 is a byte array. An absent field keeps its default of 0 or
    // null, and a repeated id overwrites the earlier value.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        i = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId == 2) {
        i2 = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        bArr = SafeParcelReader.createByteArray(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzha(i, i2, bArr);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzha[i];
  }
}
