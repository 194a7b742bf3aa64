/*
 * Parcelable creator that rebuilds a zzl from a single int read with SafeParcelReader. Headers are
 * read up to the end position returned by Oooo00O. Id 2 sets the value through OooOoO and any
 * other id is passed to Oooo000. A parcel without id 2 leaves the value at 0.
 */
package acceleration.benchmark;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_label.zzl;

public final class SingleFieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo00O(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOo(parcel);
            if (SafeParcelReader.OooOOOo(header) != 2) {
                SafeParcelReader.Oooo000(parcel, header);
            } else {
                i = SafeParcelReader.OooOoO(parcel, header);
            }
        }
        SafeParcelReader.OooOOOO(parcel, end);
        return new zzl(i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzl[i];
    }
}
