package ipc.base;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes the values of a Binder call: a Parcelable as a presence int (0 for null, 1) and
 * its own bytes, a boolean as an int, an interface as its strong binder.
 */
public final class ParcelHelper {
  /** The flags that Parcelables are written with. */
  public static final int FLAGS = 0;

  private ParcelHelper() {}

  public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      value.writeToParcel(parcel, FLAGS);
    }
  }

  public static boolean readBoolean(Parcel parcel) {
    return parcel.readInt() != 0;
  }

  public static void writeBoolean(Parcel parcel, boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  public static void writeStrongInterface(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }

  /** Fails when bytes are left after all arguments were read: the two sides disagree on the format. */
  public static void enforceNoDataAvail(Parcel parcel) {
    int left = parcel.dataAvail();
    if (left > 0) {
      throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
    }
  }
}
