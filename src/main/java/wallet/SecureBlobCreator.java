/*
 * Rebuilds a zzm from a safe-parcel object by walking its field headers up to the end offset the
 * object header gives, keeping only field 1 as a byte array.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.wallet.zzm;

public final class SecureBlobCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		byte[] bytes = null;
		while (parcel.dataPosition() < end) {
			final int header = SafeParcelReader.readHeader(parcel);
			// Other fields are skipped by their encoded size; if field 1 repeats, the last copy
			// wins, and if it is absent, zzm gets null.
			if (SafeParcelReader.getFieldId(header) != 1) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				bytes = SafeParcelReader.createByteArray(parcel, header);
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzm(bytes);
	}

	@Override
	public final Object[] newArray(int i) {
		return new zzm[i];
	}
}
