/*
 * Rebuilds a zzuf from a SafeParcel-encoded parcel: validateObjectHeader gives the end position,
 * then each field header is read and dispatched by its id, with ids 1 to 7 filling a float array,
 * a bitmap and five ints. Fields that never appear keep their defaults of null or 0, and unknown
 * ids are skipped.
 */
package telemetry.encoders;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuf;

public final class SegmenterResultCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel parcel)
	{
		// Position where this object's data ends; the loop stops when the parcel reaches it.
		final int intExpectedSize = SafeParcelReader.validateObjectHeader(parcel);

		float[] floatArray = null;
		Bitmap bitmap = null;
		int intValue = 0;
		int intWidth = 0;
		int intHeight = 0;
		int intConfidenceMaskFormat = 0;
		int intCategoryMaskFormat = 0;

		while(parcel.dataPosition() < intExpectedSize)
		{
			// Header value holding the field id and size; it is passed to each read call so the
			// reader knows the field's extent.
			final int intPosition = SafeParcelReader.readHeader(parcel);
			final int intId = SafeParcelReader.getFieldId(intPosition);

			switch(intId)
			{
				case 1:
				{
					floatArray = SafeParcelReader.createFloatArray(parcel, intPosition);
					break;
				}
				case 2:
				{
					bitmap = (Bitmap)SafeParcelReader.createParcelable(parcel, intPosition, Bitmap.CREATOR);
					break;
				}
				case 3:
				{
					intValue = SafeParcelReader.readInt(parcel, intPosition);
					break;
				}
				case 4:
				{
					intWidth = SafeParcelReader.readInt(parcel, intPosition);
					break;
				}
				case 5:
				{
					intHeight = SafeParcelReader.readInt(parcel, intPosition);
					break;
				}
				case 6:
				{
					intConfidenceMaskFormat = SafeParcelReader.readInt(parcel, intPosition);
					break;
				}
				case 7:
				{
					intCategoryMaskFormat = SafeParcelReader.readInt(parcel, intPosition);
					break;
				}
				default:
				{
					SafeParcelReader.skipUnknownField(parcel, intPosition);
					break;
				}
			}
		}

		// Fails if reading did not stop exactly at the end position.
		SafeParcelReader.ensureAtEnd(parcel, intExpectedSize);

		return new zzuf(floatArray, bitmap, intValue, intWidth, intHeight, intConfidenceMaskFormat, intCategoryMaskFormat);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		return new zzuf[size];
	}
}
