/*
 * Rebuilds a zzaj from a SafeParcel-encoded Parcel. It walks the field records up to the end
 * offset given by the object header, keeps fields 2 to 5, skips any other id, and passes the
 * values to the constructor.
 */
package wallet2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.zzaj;

public final class ApiInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int n = SafeParcelReader.validateObjectHeader(parcel);
    String string = null;
    int n2 = 0;
    int n3 = 0;
    String string2 = null;
    // Fields may arrive in any order, and one that is absent from the parcel keeps its null or 0
    // default.
    while (parcel.dataPosition() < n) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 5:
          n3 = SafeParcelReader.readInt(parcel, header);
          break;
        case 4:
          n2 = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          string = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          string2 = SafeParcelReader.createString(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, n);
    // Field 2 becomes the first argument and field 3 the second, so the local names run opposite
    // to the ids.
    return new zzaj(string2, string, n2, n3);
  }

  @Override
  public final Object[] newArray(int n) {
    return new zzaj[n];
  }
}
