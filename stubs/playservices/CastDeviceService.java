package playservices;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.LaunchOptions;

import java.util.HashSet;
import java.util.Set;

/**
 * ICastDeviceController (id 10) of the Play-services stand-in: one connection of the app to the
 * device's stand-in receiver (CastReceiver). It answers through the connection's listener (handed in
 * the connect extras, or by call 18): launching an app (13) or joining it (14) hands back its metadata
 * and session; stopping (5) or leaving (4) it reports the outcome; a message (9) is acknowledged, and
 * on a namespace that this connection joined (11, left by 12) the running app's answer comes back on
 * that namespace. Status, volume and disconnect calls are taken without an answer.
 */
final class CastDeviceService extends ServiceBinder {
  static final int ID = 10;
  private static final String LISTENER = "com.google.android.gms.cast.internal.ICastDeviceControllerListener";
  private final CastReceiver receiver;
  private final Set<String> joined = new HashSet<>();
  private IBinder listener;

  CastDeviceService(CastReceiver receiver, Bundle extras) {
    super("com.google.android.gms.cast.internal.ICastDeviceController");
    this.receiver = receiver;
    extras.setClassLoader(getClass().getClassLoader());
    Parcelable wrapper = extras.getParcelable("listener");
    if (wrapper != null) {
      // BinderWrapper writes its binder alone.
      Parcel parcel = Parcel.obtain();
      wrapper.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      listener = parcel.readStrongBinder();
      parcel.recycle();
    }
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    switch (code) {
      case 4:
        answer(listener, LISTENER, 8, receiver.stop(null) ? 0 : CastStatusCodes.APPLICATION_NOT_RUNNING);
        return true;
      case 5:
        answer(listener, LISTENER, 8, receiver.stop(data.readString()) ? 0 : CastStatusCodes.APPLICATION_NOT_RUNNING);
        return true;
      case 9: {
        String namespace = data.readString();
        String message = data.readString();
        long requestId = data.readLong();
        String reply = receiver.receive(namespace, message);
        if (reply == null) {
          answer(listener, LISTENER, 10, namespace, requestId, CastStatusCodes.APPLICATION_NOT_RUNNING);
          return true;
        }
        answer(listener, LISTENER, 11, namespace, requestId);
        if (joined.contains(namespace)) {
          answer(listener, LISTENER, 5, namespace, reply);
        }
        return true;
      }
      case 11:
        joined.add(data.readString());
        return true;
      case 12:
        joined.remove(data.readString());
        return true;
      case 13: {
        String applicationId = data.readString();
        LaunchOptions options = read(data, LaunchOptions.CREATOR);
        boolean launched = receiver.launch(applicationId, options == null || options.getRelaunchIfRunning());
        answer(listener, LISTENER, 2, receiver.metadata(), receiver.sessionId(), "", launched);
        return true;
      }
      case 14: {
        String applicationId = data.readString();
        String sessionId = data.readString();
        if (receiver.runs(applicationId, sessionId)) {
          answer(listener, LISTENER, 2, receiver.metadata(), receiver.sessionId(), "", false);
        } else {
          answer(listener, LISTENER, 3, CastStatusCodes.APPLICATION_NOT_RUNNING);
        }
        return true;
      }
      case 18:
        listener = data.readStrongBinder();
        return true;
      case 1: case 6: case 7: case 8: case 17: case 19:
        return true;
      default:
        return false;
    }
  }
}
