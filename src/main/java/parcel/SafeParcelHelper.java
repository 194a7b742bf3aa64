/*
 * Converts SafeParcelable objects to and from raw Parcel bytes, and stores or reads those bytes as
 * a byte-array extra on an Intent.
 */
package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import common.internal.api.Preconditions;

public abstract class SafeParcelHelper {
   public static SafeParcelable createFromBytes(byte[] bytes, Parcelable.Creator creator) {
      Preconditions.checkNotNullValue(creator);
      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(bytes, 0, bytes.length);
      // unmarshall leaves the position at the end of the data, so it is rewound to 0 before the
      // creator reads.
      parcel.setDataPosition(0);
      SafeParcelable parcelable = (SafeParcelable)creator.createFromParcel(parcel);
      parcel.recycle();
      return parcelable;
   }

   public static SafeParcelable readFromIntent(Intent intent, String name, Parcelable.Creator creator) {
      byte[] bytes = intent.getByteArrayExtra(name);
      // A missing extra returns null without calling the creator.
      return bytes == null ? null : createFromBytes(bytes, creator);
   }

   public static byte[] toBytes(SafeParcelable parcelable) {
      Parcel parcel = Parcel.obtain();
      parcelable.writeToParcel(parcel, 0);
      // marshall copies the bytes out, so recycling the parcel afterwards leaves the returned
      // array intact.
      byte[] bytes = parcel.marshall();
      parcel.recycle();
      return bytes;
   }

   public static void putIntoIntent(SafeParcelable parcelable, Intent intent, String name) {
      intent.putExtra(name, toBytes(parcelable));
   }
}
