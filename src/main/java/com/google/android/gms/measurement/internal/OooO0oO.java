/*
 * Parcelable creator that rebuilds a zzaf from a SafeParcel-encoded Parcel. It loops over field
 * headers until the end offset taken from the object header. Ids 1 and 3 are read as longs, id 2
 * as an int, and any other id is skipped. Absent fields stay 0, and a repeated id keeps its last
 * value.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0oO implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      long longField1 = 0L;
      long longField3 = 0L;

      int intField2;
      // Holds the field id, then the int value carried over to the next round.
      int fieldId;
      // Trace: id 2 carrying 7 sets fieldId to 7, and the loop update copies it into intField2. A
      // following id 3 sets fieldId back to 7, so the int is kept.
      for(intField2 = 0; parcel.dataPosition() < end; intField2 = fieldId) {
         int header = SafeParcelReader.readHeader(parcel);
         fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  SafeParcelReader.skipUnknownField(parcel, header);
                  fieldId = intField2;
               } else {
                  longField3 = SafeParcelReader.readLong(parcel, header);
                  fieldId = intField2;
               }
            } else {
               fieldId = SafeParcelReader.readInt(parcel, header);
            }
         } else {
            longField1 = SafeParcelReader.readLong(parcel, header);
            fieldId = intField2;
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new zzaf(longField1, intField2, longField3);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzaf[size];
   }
}
