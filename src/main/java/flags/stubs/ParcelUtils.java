/*
 * Static parcel helpers that encode a boolean as an int, 1 for true and 0 for false.
 */
package flags.stubs;

import android.os.Parcel;

public abstract class ParcelUtils {
	private static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();
	
	public static void writeBoolean(Parcel obj, boolean value) {
		obj.writeInt(value ? 1 : 0);
	}
	
	public static boolean readBoolean(Parcel obj) {
		// Any nonzero int reads back as true.
		return (obj.readInt() != 0);
	}
}
