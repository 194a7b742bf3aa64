/*
 * Rebuilds a zzo from a safe-parcel object, reading field 1 as a PendingIntent through its CREATOR
 * and skipping every other field by its encoded size.
 */
package wallet;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzo;

public final class IntentHolderCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		PendingIntent pendingIntent = null;
		while (parcel.dataPosition() < end) {
			final int header = SafeParcelReader.readHeader(parcel);
			if (SafeParcelReader.getFieldId(header) != 1) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				// If field 1 never appears, the zzo is built with a null PendingIntent.
				pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzo(pendingIntent);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzo[i];
	}
}
