/*
 * Rebuilds an ApiFeatureRequest from a parcel in the safe-parcel layout. It reads the object
 * header to learn where the object ends, then walks the tagged fields up to that position. Field
 * ids 1 to 4 map to the feature list, the boolean, the language tag and the second string, which
 * is the order the constructor takes them.
 */
package moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Feature> features = null;
        boolean merged = false;
        String languageTag = null;
        // Fields may arrive in any order, and a field that never appears keeps its default of null
        // or false. Unknown ids are skipped, so extra fields from the writer do not stop the read.
        while (parcel.dataPosition() < end) {
            int head = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(head)) {
                case 1:
                    features = SafeParcelReader.createTypedList(parcel, head, Feature.CREATOR);
                    break;
                case 2:
                    merged = SafeParcelReader.readBoolean(parcel, head);
                    break;
                case 3:
                    languageTag = SafeParcelReader.createString(parcel, head);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, head);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, head);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ApiFeatureRequest(features, merged, languageTag, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiFeatureRequest[i];
    }
}
