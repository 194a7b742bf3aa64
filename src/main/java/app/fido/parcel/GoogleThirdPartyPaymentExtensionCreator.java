package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;

/**
 * Reads the boolean field 1 of GoogleThirdPartyPaymentExtension. When it is absent, the value is
 * false.
 */
public final class GoogleThirdPartyPaymentExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        boolean value = false;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOo(parcel);
            // Fields other than 1 are skipped using their header length, so unknown data is passed
            // over.
            if(SafeParcelReader.OooOOOo(header) != 1) {
                SafeParcelReader.Oooo000(parcel, header);
            }
            else {
                value = SafeParcelReader.OooOOo0(parcel, header);
            }
        }

        // Checks that parsing stopped at end before the extension is constructed.
        SafeParcelReader.OooOOOO(parcel, end);
        return new GoogleThirdPartyPaymentExtension(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleThirdPartyPaymentExtension[size];
    }
}
