/*
 * Parcelable creator that rebuilds a zzah from a SafeParcel-encoded Parcel. Fields 2, 3 and 7 are
 * strings, 4 is a zzpk, and 5, 9 and 11 are longs. Field 6 is a boolean, and 8, 10 and 12 are zzbg
 * values decoded with their own CREATOR. Values start as null, 0 or false, so fields absent from
 * the parcel keep those defaults.
 */
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0oo implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Returns the offset where this object's data ends; the loop below stops there.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String stringField2 = null;
      String stringField3 = null;
      zzpk zzpkField4 = null;
      String stringField7 = null;
      zzbg zzbgField8 = null;
      zzbg zzbgField10 = null;
      zzbg zzbgField12 = null;
      long longField5 = 0L;
      long longField9 = 0L;
      boolean booleanField6 = false;
      long longField11 = 0L;

      // Fields are read by id; unknown ids are skipped.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 2:
            stringField2 = SafeParcelReader.createString(parcel, header);
            break;
         case 3:
            stringField3 = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            zzpkField4 = (zzpk)SafeParcelReader.createParcelable(parcel, header, zzpk.CREATOR);
            break;
         case 5:
            longField5 = SafeParcelReader.readLong(parcel, header);
            break;
         case 6:
            booleanField6 = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 7:
            stringField7 = SafeParcelReader.createString(parcel, header);
            break;
         case 8:
            zzbgField8 = (zzbg)SafeParcelReader.createParcelable(parcel, header, zzbg.CREATOR);
            break;
         case 9:
            longField9 = SafeParcelReader.readLong(parcel, header);
            break;
         case 10:
            zzbgField10 = (zzbg)SafeParcelReader.createParcelable(parcel, header, zzbg.CREATOR);
            break;
         case 11:
            longField11 = SafeParcelReader.readLong(parcel, header);
            break;
         case 12:
            zzbgField12 = (zzbg)SafeParcelReader.createParcelable(parcel, header, zzbg.CREATOR);
            break;
         // Id 1 and any id above 12 land here and are skipped by their encoded length, so such
         // fields never reach zzah.
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws a parse exception if the read position is not exactly at the end offset.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Arguments follow field-id order 2 through 12.
      return new zzah(stringField2, stringField3, zzpkField4, longField5, booleanField6, stringField7, zzbgField8, longField9, zzbgField10, longField11, zzbgField12);
   }

   @Override
   public final Object[] newArray(int size) {
      // Typed zzah array so callers get the right element class; slots start null.
      return new zzah[size];
   }
}
