/*
 * Rebuilds an InstrumentInfo from a SafeParcel-encoded Parcel, reading field records until the end
 * offset from the header and skipping unknown ids. Absent fields stay null or 0.
 */
package wallet2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.InstrumentInfo;

public final class InstrumentInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int n = SafeParcelReader.validateObjectHeader(parcel);
    int n2 = 0;
    String string = null;
    String string2 = null;
    while (parcel.dataPosition() < n) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 4:
          n2 = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          string2 = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          string = SafeParcelReader.createString(parcel, header);
          break;
      }
    }
    // Fails if reading stopped anywhere but the object's declared end.
    SafeParcelReader.ensureAtEnd(parcel, n);
    // Field 2 becomes the first argument, field 3 the second and the int field 4 the third.
    return new InstrumentInfo(string, string2, n2);
  }

  @Override
  public final Object[] newArray(int n) {
    return new InstrumentInfo[n];
  }
}
