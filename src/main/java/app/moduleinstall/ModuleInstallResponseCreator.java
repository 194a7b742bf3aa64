/*
 * Rebuilds a ModuleInstallResponse from a SafeParcel-encoded Parcel. Unlike the availability
 * response, field 1 here is the int and field 2 is the boolean. Any other field is skipped, and an
 * absent field stays 0 or false.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {

   @Override // android.os.Parcelable.Creator
   public final Object createFromParcel(final Parcel parcel) {
      boolean z = false;
      int i = 0;
      final int size = SafeParcelReader.validateObjectHeader(parcel);
      while (parcel.dataPosition() < size) {
         final int header = SafeParcelReader.readHeader(parcel);
         final int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.skipUnknownField(parcel, header);
            } else {
               z = SafeParcelReader.readBoolean(parcel, header);
            }
         } else {
            i = SafeParcelReader.readInt(parcel, header);
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, size);
      // Constructor order is (int, boolean), matching field ids 1 and 2; swapping them would mix
      // up the values.
      return new ModuleInstallResponse(i, z);
   }

   @Override // android.os.Parcelable.Creator
   public final Object[] newArray(final int i) {
      return new ModuleInstallResponse[i];
   }
}
