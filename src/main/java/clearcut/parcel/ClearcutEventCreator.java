/*
 * Rebuilds a zzc object from a SafeParcel-encoded Parcel by reading field-tagged entries until the
 * object's end, then passes the decoded boolean and two longs to its constructor.
 */
package clearcut.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.clearcut.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for the {@link zzc} parcels.
 *
 */
public final class ClearcutEventCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The returned value serves as the end position of the object's data, not as a length.
    int size = SafeParcelReader.validateObjectHeader(parcel);
    long field3Value = 0L;
    long field2Value = 0L;
    boolean field1Value = false;
    while (parcel.dataPosition() < size) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        field1Value = SafeParcelReader.readBoolean(parcel, header);
      } else if (fieldId == 2) {
        field2Value = SafeParcelReader.readLong(parcel, header);
      } else if (fieldId == 3) {
        field3Value = SafeParcelReader.readLong(parcel, header);
      } else {
        // Unrecognized field ids are skipped, so extra fields do not break parsing.
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, size);
    // Arguments go in field order 1, 3, 2; fields absent from the parcel keep false and 0.
    return new zzc(field1Value, field3Value, field2Value);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzc[size];
  }
}
