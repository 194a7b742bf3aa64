/*
 * Rebuilds a TransactionInfo from a SafeParcel-encoded Parcel. Field 1 is an int and fields 2 and
 * 3 are strings, passed in that order to the constructor; other ids are skipped.
 */
package wallet2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.TransactionInfo;

public final class TransactionInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int n = 0;
    String s = null;
    String string = null;
    // Missing fields keep 0 or null, so an empty object yields TransactionInfo(0, null, null).
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 3:
          string = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          s = SafeParcelReader.createString(parcel, header);
          break;
        case 1:
          n = SafeParcelReader.readInt(parcel, header);
          break;
      }
    }
    // Fails if reading did not end exactly at the declared end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new TransactionInfo(n, s, string);
  }

  @Override
  public final Object[] newArray(int n) {
    return new TransactionInfo[n];
  }
}
