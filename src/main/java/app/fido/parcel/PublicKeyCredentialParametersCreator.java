package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

/**
 * Reads PublicKeyCredentialParameters: 2 is the type string, 3 is the algorithm.
 */
public final class PublicKeyCredentialParametersCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialParameters[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        String type = null;
        // algorithm is a boxed Integer, so a parcel without field 3 yields null rather than 0.
        Integer algorithm = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOo(parcel);
            int fieldId = SafeParcelReader.OooOOOo(header);
            // The nested tests handle 2 and 3, and anything else is skipped by header.
            if(fieldId != 2) {
                if(fieldId != 3) {
                    SafeParcelReader.Oooo000(parcel, header);
                }
                else {
                    algorithm = SafeParcelReader.OooOoOO(parcel, header);
                }
            }
            else {
                type = SafeParcelReader.OooOO0(parcel, header);
            }
        }

        // Checks that the read stopped at end before construction.
        SafeParcelReader.OooOOOO(parcel, end);
        return new PublicKeyCredentialParameters(type, algorithm);
    }
}
