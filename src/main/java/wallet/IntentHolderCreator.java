package wallet;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzo;

/**
 * Rebuilds a zzo holding a single PendingIntent from field 1.
 */
public final class IntentHolderCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.Oooo00O(parcel);
		// Stays null if field 1 is absent.
		PendingIntent pendingIntent = null;
		while (parcel.dataPosition() < end) {
			final int header = SafeParcelReader.OooOo(parcel);
			if (SafeParcelReader.OooOOOo(header) != 1) {
				SafeParcelReader.Oooo000(parcel, header);
			} else {
				// Uses PendingIntent's creator to read the nested value.
				pendingIntent = SafeParcelReader.OooO(parcel, header, PendingIntent.CREATOR);
			}
		}
		// Verifies the parcel position matches the object's end.
		SafeParcelReader.OooOOOO(parcel, end);
		return new zzo(pendingIntent);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzo[i];
	}
}
