/*
 * Rebuilds a ModuleAvailabilityResponse from a SafeParcel-encoded Parcel. Field 1 is read as a
 * boolean and field 2 as an int, and any other field is skipped, so extra fields from a newer
 * writer don't break reading. A field that is absent keeps its default of false or 0, and a
 * repeated field keeps its last value. ensureAtEnd checks that reading stopped exactly at the
 * object's recorded end.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {

   @Override // android.os.Parcelable.Creator
   public final Object createFromParcel(final Parcel parcel) {
      int i = 0;
      final int size = SafeParcelReader.validateObjectHeader(parcel);
      boolean z = false;
      while (parcel.dataPosition() < size) {
         final int header = SafeParcelReader.readHeader(parcel);
         final int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               i = SafeParcelReader.readInt(parcel, header);
            }
         } else {
            z = SafeParcelReader.readBoolean(parcel, header);
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, size);
      return new ModuleAvailabilityResponse(z, i);
   }

   @Override // android.os.Parcelable.Creator
   public final Object[] newArray(final int i) {
      // Returns an array of nulls of length i, as Parcel needs for typed arrays.
      return new ModuleAvailabilityResponse[i];
   }
}
