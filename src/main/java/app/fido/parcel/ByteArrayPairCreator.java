/*
 * Decodes a zzf from a SafeParcel Parcel whose fields 1 and 2 each carry a byte array, skipping
 * any other field id. Each array that is present goes to zzf through zzgx.zzl over its whole
 * length.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzf;

import com.google.android.gms.internal.fido.zzgx;

public final class ByteArrayPairCreator implements Parcelable.Creator<zzf> {

    @Override
    public final zzf createFromParcel(Parcel parcel) {
        // Either array stays null if its field is absent. A repeated field overwrites the earlier
        // value.
        byte[] firstBytes = null;
        byte[] secondBytes = null;

        int pos = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < pos) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    firstBytes = SafeParcelReader.createByteArray(parcel, field);
                    break;
                case 2:
                    secondBytes = SafeParcelReader.createByteArray(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, pos);
        // The null checks keep zzgx.zzl from being called on a missing array, so zzf receives null
        // in that position.
        return new zzf(firstBytes == null ? null : zzgx.zzl(firstBytes, 0, firstBytes.length), secondBytes != null ? zzgx.zzl(secondBytes, 0, secondBytes.length) : null);
    }

    @Override
    public final zzf[] newArray(int size) {
        return new zzf[size];
    }
}
