/*
 * Rebuilds a zzuh from a SafeParcel-encoded parcel, reading fields until the end position from
 * validateObjectHeader: id 1 is a list of zzuf read with zzuf.CREATOR, 2 a float array, 3 a bitmap
 * and 4 a list of floats. Missing fields stay null, and unrecognized ids are skipped.
 */
package telemetry.encoders;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuf;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuh;

import java.util.ArrayList;

public final class SubjectResultCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel parcel)
	{
		final int intExpectedSize = SafeParcelReader.validateObjectHeader(parcel);

		ArrayList arrayList = null;
		float[] floatArray = null;
		Bitmap bitmap = null;
		ArrayList arrayList2 = null;

		while(parcel.dataPosition() < intExpectedSize)
		{
			final int intPosition = SafeParcelReader.readHeader(parcel);
			final int intId = SafeParcelReader.getFieldId(intPosition);

			switch(intId)
			{
				case 1:
				{
					// Each list element is built by zzuf.CREATOR, so this field depends on the
					// zzuf parcel layout.
					arrayList = SafeParcelReader.createTypedList(parcel, intPosition, zzuf.CREATOR);
					break;
				}
				case 2:
				{
					floatArray = SafeParcelReader.createFloatArray(parcel, intPosition);
					break;
				}
				case 3:
				{
					bitmap = (Bitmap)SafeParcelReader.createParcelable(parcel, intPosition, Bitmap.CREATOR);
					break;
				}
				case 4:
				{
					arrayList2 = SafeParcelReader.createFloatList(parcel, intPosition);
					break;
				}
				default:
				{
					SafeParcelReader.skipUnknownField(parcel, intPosition);
					break;
				}
			}
		}

		SafeParcelReader.ensureAtEnd(parcel, intExpectedSize);

		return new zzuh(arrayList, floatArray, bitmap, arrayList2);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		// Typed array, so callers receive zzuh[] rather than Object[].
		return new zzuh[size];
	}
}
