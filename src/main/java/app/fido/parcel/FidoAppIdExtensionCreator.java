/*
 * Rebuilds a FidoAppIdExtension from a SafeParcel Parcel, taking its string from field 2 and
 * skipping everything else. It also allocates typed arrays for Parcelable.Creator.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;

public final class FidoAppIdExtensionCreator implements Parcelable.Creator<FidoAppIdExtension> {

    @Override
    public final FidoAppIdExtension createFromParcel(Parcel parcel) {
        // Left null when field 2 is absent, and passed to the constructor as it is.
        String name = null;

        int pos = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < pos) {
            int field = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(field)) {
                // The string lives in field 2, so a field 1 falls to the default branch and is
                // skipped.
                case 2:
                    name = SafeParcelReader.createString(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, pos);
        return new FidoAppIdExtension(name);
    }

    @Override
    public final FidoAppIdExtension[] newArray(int size) {
        return new FidoAppIdExtension[size];
    }
}
