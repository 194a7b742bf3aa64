/*
 * Rebuilds a zzq from a safe-parcel object. The object header gives the end offset, then each
 * field header is read in turn. Fields 1 to 4 are decoded as a string array, an int array, a
 * RemoteViews and a byte array, and all four go to the zzq constructor.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzq;

public final class CardInfoCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		String[] strings = null;
		int[] ints = null;
		RemoteViews remoteViews = null;
		byte[] bytes = null;
		// Fields may arrive in any order; a missing field stays null, and a repeated one keeps its
		// last value.
		while (parcel.dataPosition() < end) {
			final int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1: {
					strings = SafeParcelReader.createStringArray(parcel, header);
					break;
				}
				case 2: {
					ints = SafeParcelReader.createIntArray(parcel, header);
					break;
				}
				case 3: {
					remoteViews = SafeParcelReader.createParcelable(parcel, header, RemoteViews.CREATOR);
					break;
				}
				case 4: {
					bytes = SafeParcelReader.createByteArray(parcel, header);
					break;
				}
				default: {
					SafeParcelReader.skipUnknownField(parcel, header);
					break;
				}
			}
		}
		// Fails unless reading stopped exactly at the end offset, which catches a field whose size
		// overran the object.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzq(strings, ints, remoteViews, bytes);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzq[i];
	}
}
