/*
 * Rebuilds a MethodInvocation from a safe-parcel by reading tagged fields up to the object's end
 * offset and passing them to the constructor. Field ids 1, 2, 3 and 8 are ints, 4 and 5 are longs,
 * 6 and 7 are strings, and 9 is an int; unknown ids are skipped.
 */
package common.internal.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MethodInvocationCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstLong = 0L;
        int thirdInt = 0;
        int fourthInt = 0;
        String firstString = null;
        String secondString = null;
        // Unlike every other field, a missing field 9 gives -1 instead of 0.
        int fifthInt = -1;
        long secondLong = 0L;
        int firstInt = 0;
        int secondInt = 0;
        // Fields may appear in any order, and a repeated id overwrites the earlier value. The loop
        // ends at the end offset taken from the object header, not at the end of the parcel.
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: {
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 9: {
                    fifthInt = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 8: {
                    fourthInt = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 7: {
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 6: {
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 4: {
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 3: {
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Checks that reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field-id order, 1 through 9, even though the variable names
        // count per type; for example, field 8 goes in as fourthInt, the eighth argument.
        return new MethodInvocation(firstInt, secondInt, thirdInt, firstLong, secondLong, firstString, secondString, fourthInt, fifthInt);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new MethodInvocation[n];
    }
}
