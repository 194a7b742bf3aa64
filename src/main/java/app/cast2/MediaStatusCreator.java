/*
 * Rebuilds a MediaStatus from a SafeParcel-encoded Parcel. After validating the object header, it
 * reads field headers up to the object's end and stores each known field id, 2 through 22, in a
 * matching local. It then passes all the locals to the MediaStatus constructor. Fields missing
 * from the parcel keep their defaults of zero, false or null, and newArray supplies arrays of the
 * right size for Parcelable.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator<MediaStatus> {

	@Override
	public final MediaStatus createFromParcel(Parcel parcel) {
		// end is the parcel position just past this object, taken from its header, and bounds the
		// loop below.
		int end = SafeParcelReader.validateObjectHeader(parcel);
		MediaInfo mediaInfo = null;
		long firstLong = 0L;
		double firstDouble = 0.0;
		int firstInt = 0;
		int secondInt = 0;
		int thirdInt = 0;
		long secondLong = 0L;
		long thirdLong = 0L;
		double secondDouble = 0.0;
		boolean firstFlag = false;
		boolean secondFlag = false;
		long[] longArray = null;
		int fourthInt = 0;
		int fifthInt = 0;
		String text = null;
		int sixthInt = 0;
		ArrayList<MediaQueueItem> queueItems = null;
		AdBreakStatus adBreakStatus = null;
		VideoInfo videoInfo = null;
		MediaLiveSeekableRange seekableRange = null;
		MediaQueueData queueData = null;
		// Each read or skip moves the data position forward, so the loop stops once the whole
		// object has been read.
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			// Fields are matched by id, not by arrival order, so they may come in any order; if an
			// id repeats, the later value overwrites the earlier one.
			switch(SafeParcelReader.getFieldId(header)) {
				case 2:
					mediaInfo = SafeParcelReader.createParcelable(parcel, header, MediaInfo.CREATOR);
					break;
				case 3:
					firstLong = SafeParcelReader.readLong(parcel, header);
					break;
				case 4:
					firstInt = SafeParcelReader.readInt(parcel, header);
					break;
				case 5:
					firstDouble = SafeParcelReader.readDouble(parcel, header);
					break;
				case 6:
					secondInt = SafeParcelReader.readInt(parcel, header);
					break;
				case 7:
					thirdInt = SafeParcelReader.readInt(parcel, header);
					break;
				case 8:
					secondLong = SafeParcelReader.readLong(parcel, header);
					break;
				case 9:
					thirdLong = SafeParcelReader.readLong(parcel, header);
					break;
				case 10:
					secondDouble = SafeParcelReader.readDouble(parcel, header);
					break;
				case 11:
					firstFlag = SafeParcelReader.readBoolean(parcel, header);
					break;
				case 12:
					longArray = SafeParcelReader.createLongArray(parcel, header);
					break;
				case 13:
					fourthInt = SafeParcelReader.readInt(parcel, header);
					break;
				case 14:
					fifthInt = SafeParcelReader.readInt(parcel, header);
					break;
				case 15:
					text = SafeParcelReader.createString(parcel, header);
					break;
				case 16:
					sixthInt = SafeParcelReader.readInt(parcel, header);
					break;
				case 17:
					queueItems = SafeParcelReader.createTypedList(parcel, header, MediaQueueItem.CREATOR);
					break;
				case 18:
					secondFlag = SafeParcelReader.readBoolean(parcel, header);
					break;
				case 19:
					adBreakStatus = SafeParcelReader.createParcelable(parcel, header, AdBreakStatus.CREATOR);
					break;
				case 20:
					videoInfo = SafeParcelReader.createParcelable(parcel, header, VideoInfo.CREATOR);
					break;
				case 21:
					seekableRange = SafeParcelReader.createParcelable(parcel, header, MediaLiveSeekableRange.CREATOR);
					break;
				case 22:
					queueData = SafeParcelReader.createParcelable(parcel, header, MediaQueueData.CREATOR);
					break;
				// Ids outside 2 to 22, including 1, are skipped by their encoded length, so extra
				// fields do not break parsing.
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;
			}
		}
		// Checks that reading stopped exactly at end and did not run past it.
		SafeParcelReader.ensureAtEnd(parcel, end);
		// Arguments follow field id order: mediaInfo (2), firstLong (3), firstInt (4), firstDouble
		// (5), and so on up to queueData (22).
		return new MediaStatus(mediaInfo, firstLong, firstInt, firstDouble, secondInt, thirdInt, secondLong, thirdLong, secondDouble, firstFlag, longArray, fourthInt, fifthInt, text, sixthInt, queueItems, secondFlag, adBreakStatus, videoInfo, seekableRange, queueData);
	}

	@Override
	public final MediaStatus[] newArray(int size) {
		// Returns an array of the requested size with every element null.
		return new MediaStatus[size];
	}
}
