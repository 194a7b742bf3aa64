package playservices;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** One API of the Play-services stand-in: checks the caller's interface token, answers through callbacks. */
abstract class ServiceBinder extends Binder {
  private final String descriptor;

  ServiceBinder(String descriptor) {
    this.descriptor = descriptor;
    // The client checks the descriptor of the binder it gets; null owner: it talks through its proxy.
    attachInterface(null, descriptor);
  }

  @Override
  protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code > LAST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(descriptor);
    if (!call(code, data)) {
      return false;
    }
    if (reply != null) {
      reply.writeNoException();
    }
    return true;
  }

  /** Answers one call; false for a code that the API does not have. */
  abstract boolean call(int code, Parcel data) throws RemoteException;

  static <T extends Parcelable> T read(Parcel data, Parcelable.Creator<T> creator) {
    return data.readInt() == 0 ? null : creator.createFromParcel(data);
  }

  /** The bytes of a SafeParcelable argument (presence int, then the object), read without its creator. */
  static byte[] readBytes(Parcel data) {
    if (data.readInt() == 0) {
      return null;
    }
    int start = data.dataPosition();
    int end = SafeParcelReader.validateObjectHeader(data);
    Parcel copy = Parcel.obtain();
    try {
      copy.appendFrom(data, start, end - start);
      data.setDataPosition(end);
      return copy.marshall();
    } finally {
      copy.recycle();
    }
  }

  /** Calls a callback binder: its interface token, then each value (Parcelables with a presence int). */
  static void answer(IBinder callback, String descriptor, int code, Object... values) throws RemoteException {
    if (callback == null) {
      return;
    }
    Parcel out = Parcel.obtain();
    try {
      out.writeInterfaceToken(descriptor);
      for (Object value : values) {
        if (value == null || value instanceof Parcelable) {
          if (value == null) {
            out.writeInt(0);
          } else {
            out.writeInt(1);
            ((Parcelable) value).writeToParcel(out, 0);
          }
        } else if (value instanceof Integer) {
          out.writeInt((Integer) value);
        } else if (value instanceof Boolean) {
          out.writeInt((Boolean) value ? 1 : 0);
        } else if (value instanceof Long) {
          out.writeLong((Long) value);
        } else if (value instanceof String) {
          out.writeString((String) value);
        } else if (value instanceof byte[]) {
          out.writeByteArray((byte[]) value);
        } else if (value instanceof IBinder) {
          out.writeStrongBinder((IBinder) value);
        } else {
          throw new IllegalArgumentException("no wire form for " + value.getClass());
        }
      }
      callback.transact(IBinder.FIRST_CALL_TRANSACTION + code - 1, out, null, IBinder.FLAG_ONEWAY);
    } finally {
      out.recycle();
    }
  }

  static Status ok() {
    return Status.RESULT_SUCCESS;
  }
}
