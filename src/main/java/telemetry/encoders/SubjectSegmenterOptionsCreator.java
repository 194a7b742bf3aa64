/*
 * Rebuilds a zzuj options object from a SafeParcel-encoded parcel by reading five boolean flags
 * keyed by field ids 1 to 5 until the end position from validateObjectHeader. Any flag absent from
 * the parcel stays false, unknown ids are skipped, and ensureAtEnd checks that reading ended
 * exactly at the object's end.
 */
package telemetry.encoders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.zzuj;

public final class SubjectSegmenterOptionsCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel parcel)
	{
		final int intExpectedSize = SafeParcelReader.validateObjectHeader(parcel);

		// All flags default to false, so a parcel carrying no fields yields an options object with
		// every flag off.
		boolean booleanEnableForegroundConfidenceMask = false;
		boolean booleanEnableForegroundCategoryMask = false;
		boolean booleanEnableMultipleForegrounds = false;
		boolean booleanEnableForegroundBitmap = false;
		boolean booleanEnableOutputForegroundIds = false;

		while(parcel.dataPosition() < intExpectedSize)
		{
			final int intPosition = SafeParcelReader.readHeader(parcel);
			final int intId = SafeParcelReader.getFieldId(intPosition);

			switch(intId)
			{
				case 1:
				{
					booleanEnableForegroundConfidenceMask = SafeParcelReader.readBoolean(parcel, intPosition);
					break;
				}
				case 2:
				{
					booleanEnableForegroundCategoryMask = SafeParcelReader.readBoolean(parcel, intPosition);
					break;
				}
				case 3:
				{
					booleanEnableMultipleForegrounds = SafeParcelReader.readBoolean(parcel, intPosition);
					break;
				}
				case 4:
				{
					booleanEnableForegroundBitmap = SafeParcelReader.readBoolean(parcel, intPosition);
					break;
				}
				case 5:
				{
					booleanEnableOutputForegroundIds = SafeParcelReader.readBoolean(parcel, intPosition);
					break;
				}
				default:
				{
					// Skipping by the header's size keeps the parcel position aligned for the next
					// field when the parcel carries ids this reader does not know.
					SafeParcelReader.skipUnknownField(parcel, intPosition);
					break;
				}
			}
		}

		SafeParcelReader.ensureAtEnd(parcel, intExpectedSize);

		return new zzuj(booleanEnableForegroundConfidenceMask, booleanEnableForegroundCategoryMask, booleanEnableMultipleForegrounds, booleanEnableForegroundBitmap, booleanEnableOutputForegroundIds);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		return new zzuj[size];
	}
}
