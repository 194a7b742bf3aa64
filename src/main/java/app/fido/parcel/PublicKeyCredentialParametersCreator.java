/*
 * Rebuilds a PublicKeyCredentialParameters from a Parcel, reading the type string from field 2 and
 * the algorithm from field 3; any other id is skipped.
 */
package app.fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class PublicKeyCredentialParametersCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new PublicKeyCredentialParameters[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String type = null;
        // Integer, not int, so a parcel without field 3 passes null to the constructor instead of
        // 0.
        Integer algorithm = null;
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // The nested tests route id 2 to type, id 3 to algorithm and everything else to skip;
            // ids arriving as 3, 2, 9 fill algorithm, then type, then skip field 9.
            if(fieldId != 2) {
                if(fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
                else {
                    algorithm = SafeParcelReader.readIntegerObject(parcel, header);
                }
            }
            else {
                type = SafeParcelReader.createString(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PublicKeyCredentialParameters(type, algorithm);
    }
}
