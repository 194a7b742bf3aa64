/*
 * Rebuilds a ModuleInstallIntentResponse from a SafeParcel-encoded Parcel, taking a PendingIntent
 * from field 1 and skipping every other field. If field 1 is absent, the response is built with a
 * null PendingIntent. ensureAtEnd checks that the reader finished exactly at the object's recorded
 * end.
 */
package app.moduleinstall;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator implements Parcelable.Creator {

   @Override // android.os.Parcelable.Creator
   public final Object createFromParcel(final Parcel parcel) {
      final int size = SafeParcelReader.validateObjectHeader(parcel);
      PendingIntent pendingIntent = null;
      while (parcel.dataPosition() < size) {
         final int header = SafeParcelReader.readHeader(parcel);
         if (SafeParcelReader.getFieldId(header) != 1) {
            SafeParcelReader.skipUnknownField(parcel, header);
         } else {
            // Reads a nested parcelable through PendingIntent.CREATOR; a repeated field 1 replaces
            // the earlier value.
            pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, size);
      return new ModuleInstallIntentResponse(pendingIntent);
   }

   @Override // android.os.Parcelable.Creator
   public final Object[] newArray(final int i) {
      return new ModuleInstallIntentResponse[i];
   }
}
