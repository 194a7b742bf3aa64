/*
 * Decodes a zzh from a SafeParcel Parcel, where field 1 is a boolean and field 2 a byte array,
 * skipping unknown fields. The bytes go to zzh through zzgx.zzl over their full length.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzh;

import com.google.android.gms.internal.fido.zzgx;

public final class ByteArrayBooleanCreator implements Parcelable.Creator<zzh> {

    @Override
    public final zzh createFromParcel(Parcel parcel) {
        boolean shouldThrowOnError = false;
        // Stays null when field 2 is missing, and that null reaches zzh directly without passing
        // through zzgx.zzl.
        byte[] requestId = null;

        // End offset of this object. The loop below reads field headers until the parcel position
        // reaches it.
        int pos = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < pos) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    shouldThrowOnError = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 2:
                    requestId = SafeParcelReader.createByteArray(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, pos);
        return new zzh(shouldThrowOnError, requestId != null ? zzgx.zzl(requestId, 0, requestId.length) : null);
    }

    @Override
    public final zzh[] newArray(int size) {
        return new zzh[size];
    }
}
