/*
 * Rebuilds a TelemetryData from a safe-parcel by reading fields up to the object's end offset:
 * field 1 is an int, and field 2 is a typed list of MethodInvocation parsed through
 * MethodInvocation.CREATOR.
 */
package common.internal.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TelemetryDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        // Stays null when field 2 is absent, so TelemetryData receives null rather than an empty
        // list.
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Unknown ids are skipped, so extra fields in the parcel do not stop parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
                else {
                    list = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
                }
            }
            else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(i, list);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new TelemetryData[n];
    }
}
