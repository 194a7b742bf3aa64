/*
 * Parcelable creator that rebuilds a zzj from a parcel read with SafeParcelReader. It reads
 * headers until the parcel reaches the end position returned by Oooo00O, and routes each header by
 * the field id that OooOOOo extracts. After the loop it passes that end position to OooOOOO, then
 * builds the result.
 */
package acceleration.benchmark;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_label.zzj;

public final class LabelResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        // Fields missing from the parcel keep these zero defaults. For example, a parcel holding
        // only field 4 with 0.5 yields zzj(0, 0, 0.5f, 0).
        int i = 0;
        int i2 = 0;
        float f = 0.0f;
        int i3 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOo(parcel);
            // Ids 2, 3 and 5 are read with OooOoO and id 4 with OooOo0O; any other id is passed to
            // Oooo000. If an id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.OooOOOo(header)) {
                case 2:
                    i = SafeParcelReader.OooOoO(parcel, header);
                    continue;
                case 3:
                    i2 = SafeParcelReader.OooOoO(parcel, header);
                    continue;
                case 4:
                    f = SafeParcelReader.OooOo0O(parcel, header);
                    continue;
                case 5:
                    i3 = SafeParcelReader.OooOoO(parcel, header);
                    continue;
                default:
                    SafeParcelReader.Oooo000(parcel, header);
                    break;
            }
        }
        SafeParcelReader.OooOOOO(parcel, end);
        return new zzj(i, i2, f, i3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzj[i];
    }
}
