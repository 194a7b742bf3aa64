/*
 * Rebuilds a zzgm from a SafeParcel-encoded Parcel by collecting two strings, an int and a boolean
 * from tagged fields, skipping any others. WearableListenerStub reads zzgm values for channel
 * open, close and list events.
 */
package wearable.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgm;

public final class ChannelInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    String str2 = null;
    int i = 0;
    boolean z = false;
    // Id 2 and id 3 are strings, id 4 is an int and id 5 is a boolean. The nested checks still
    // test each id, so field order in the parcel does not matter.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 2) {
        str = SafeParcelReader.createString(parcel, header);
      } else if (fieldId != 3) {
        if (fieldId != 4) {
          if (fieldId != 5) {
            SafeParcelReader.skipUnknownField(parcel, header);
          } else {
            z = SafeParcelReader.readBoolean(parcel, header);
          }
        } else {
          i = SafeParcelReader.readInt(parcel, header);
        }
      } else {
        str2 = SafeParcelReader.createString(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field ids 2, 3, 4 and 5 in that order, and absent strings arrive as null.
    return new zzgm(str, str2, i, z);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzgm[i];
  }
}
