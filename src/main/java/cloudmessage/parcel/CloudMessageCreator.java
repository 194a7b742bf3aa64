/*
 * Decodes a CloudMessage from a SafeParcel-encoded Parcel, where field 1 carries the wrapped
 * Intent and every other field is skipped; newArray supplies typed arrays for the Parcelable
 * machinery.
 */
package cloudmessage.parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CloudMessageCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    Intent intent = null;
    int size = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < size) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 1) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, size);
    // If field 1 never appears the message wraps a null intent; if it appears twice, the last one
    // wins.
    return new CloudMessage(intent);
  }

  @Override
  public final Object[] newArray(int i) {
    return new CloudMessage[i];
  }
}
