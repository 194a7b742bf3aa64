/*
 * Rebuilds ExperimentTokens from a safe-parcel encoded Parcel and creates typed arrays of them for
 * the Parcelable machinery.
 */
package experiment.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.ExperimentTokens;

public final class ExperimentTokensCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends,
        // bounding the field loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each field starts as null, so any field id absent from the parcel reaches the
        // constructor as null.
        String owner = null;
        byte[] directToken = null;
        byte[][] firstTokens = null;
        byte[][] secondTokens = null;
        byte[][] thirdTokens = null;
        byte[][] fourthTokens = null;
        int[] experimentIds = null;
        byte[][] extraTokens = null;
        // Each pass reads one field header, whose id picks the target variable; if an id repeats,
        // the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    owner = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    directToken = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    firstTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 5:
                    secondTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 6:
                    thirdTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 7:
                    fourthTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                case 8:
                    experimentIds = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 9:
                    extraTokens = SafeParcelReader.createByteArrayArray(parcel, header);
                    break;
                default:
                    // Ids other than 2 through 9 are skipped by their encoded size so the next
                    // header is read from the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the end offset read from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 2 through 9 in order.
        return new ExperimentTokens(owner, directToken, firstTokens, secondTokens, thirdTokens, fourthTokens, experimentIds, extraTokens);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ExperimentTokens[size];
    }
}
