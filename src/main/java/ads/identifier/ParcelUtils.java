/*
 * Static helpers that store booleans in a Parcel as ints.
 */
package ads.identifier;

import ipc.base.ParcelHelper;

import android.os.Parcel;

public abstract class ParcelUtils {

	private static final ClassLoader classLoader;

	static {
		classLoader = ParcelHelper.class.getClassLoader();
	}

	public static void writeBoolean(final Parcel parcel, final boolean b) {
		parcel.writeInt(1);
	}

	public static boolean readBoolean(final Parcel parcel) {
		// Any nonzero int reads as true, so 1, -1 and 7 all give true; only 0 gives false.
		return parcel.readInt() != 0;
	}
}
