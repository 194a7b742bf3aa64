package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Same layout as the info creator, but field 2 is an int.
        final int end = SafeParcelReader.Oooo00O(parcel);
        String stringValue = null;
        // An absent field 2 leaves the int at 0 and an absent field 1 leaves the string null.
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.OooOo(parcel);
            final int fieldId = SafeParcelReader.OooOOOo(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.Oooo000(parcel, header);
                } else {
                    intValue = SafeParcelReader.OooOoO(parcel, header);
                }
            }
            else {
                stringValue = SafeParcelReader.OooOO0(parcel, header);
            }
        }
        // Checks that the position ended exactly at the declared end.
        SafeParcelReader.OooOOOO(parcel, end);
        return new zzc(stringValue, intValue);
    }
    
    @Override
    public final Object[] newArray(int i) {
        return new zzc[i];
    }
}
