/*
 * Rebuilds a GoogleThirdPartyPaymentExtension from a Parcel by reading a boolean from field id 1;
 * any other field is skipped using the size in its header.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;

public final class GoogleThirdPartyPaymentExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Default when field 1 is missing; if field 1 appears twice, the second read wins.
        boolean value = false;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if(SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                value = SafeParcelReader.readBoolean(parcel, header);
            }
        }

        // Checks that reading stopped exactly at end before the object is built, so a malformed
        // parcel throws instead of yielding an extension.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleThirdPartyPaymentExtension(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleThirdPartyPaymentExtension[size];
    }
}
