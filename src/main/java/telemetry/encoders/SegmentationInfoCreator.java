/*
 * Rebuilds a zztz from a SafeParcel. The parcel holds four ints with field ids 1 to 4 and one long
 * with id 5, read in whatever order they appear. Fields absent from the parcel keep their zero
 * defaults.
 */
package telemetry.encoders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zztz;

public final class SegmentationInfoCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
      // The returned value is the object's end position in the parcel, and the loop reads headers
      // until the position reaches it.
      int headerSize = SafeParcelReader.validateObjectHeader(parcel);
      long longValue = 0;
      int firstValue = 0;
      int secondValue = 0;
      int thirdValue = 0;
      int fourthValue = 0;
      while (parcel.dataPosition() < headerSize) {
        int field = SafeParcelReader.readHeader(parcel);
        switch (SafeParcelReader.getFieldId(field)) {
          case 1:
            firstValue = SafeParcelReader.readInt(parcel, field);
            continue;
          case 2:
            secondValue = SafeParcelReader.readInt(parcel, field);
            continue;
          case 3:
            thirdValue = SafeParcelReader.readInt(parcel, field);
            continue;
          case 4:
            fourthValue = SafeParcelReader.readInt(parcel, field);
            continue;
          case 5:
            longValue = SafeParcelReader.readLong(parcel, field);
            continue;
          // Unknown field ids are skipped, so parcels carrying extra fields still decode.
          default:
            SafeParcelReader.skipUnknownField(parcel, field);
            continue;
        }
      }
      // Checks that reading stopped exactly at the end position, and fails on a parcel whose
      // lengths do not match.
      SafeParcelReader.ensureAtEnd(parcel, headerSize);
      return new zztz(firstValue, secondValue, thirdValue, fourthValue, longValue);
  }

  @Override
  public final Object[] newArray(int size) {
      return new zztz[size];
  }
}
