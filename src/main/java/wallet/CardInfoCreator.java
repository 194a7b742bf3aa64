package wallet;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzq;

/**
 * Rebuilds a zzq from four optional fields; any missing field is passed as null.
 */
public final class CardInfoCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.Oooo00O(parcel);
		String[] strings = null;
		int[] ints = null;
		RemoteViews remoteViews = null;
		byte[] bytes = null;
		while (parcel.dataPosition() < end) {
			final int header = SafeParcelReader.OooOo(parcel);
			// Field ids 1 to 4 fix the constructor argument each value fills.
			switch (SafeParcelReader.OooOOOo(header)) {
				case 1: {
					strings = SafeParcelReader.OooOO0O(parcel, header);
					break;
				}
				case 2: {
					ints = SafeParcelReader.OooO0o(parcel, header);
					break;
				}
				case 3: {
					// Nested views are read with RemoteViews' own creator.
					remoteViews = SafeParcelReader.OooO(parcel, header, RemoteViews.CREATOR);
					break;
				}
				case 4: {
					bytes = SafeParcelReader.OooO0O0(parcel, header);
					break;
				}
				default: {
					// Unknown fields are skipped so the read stays aligned.
					SafeParcelReader.Oooo000(parcel, header);
					break;
				}
			}
		}
		// Verifies the parcel position matches the object's end.
		SafeParcelReader.OooOOOO(parcel, end);
		return new zzq(strings, ints, remoteViews, bytes);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzq[i];
	}
}
