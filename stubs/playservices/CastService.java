package playservices;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * ICastService (the cxless Cast service, id 161) of the Play-services stand-in: it keeps the message
 * namespaces that the app registers (5 sets them, 7 adds, 6 removes) and answers each call through the
 * IBundleCallback with the namespaces registered now, each under its own name as true.
 */
final class CastService extends ServiceBinder {
  static final int ID = 161;
  private static final String CALLBACK = "com.google.android.gms.cast.internal.IBundleCallback";
  private final Set<String> namespaces = new LinkedHashSet<>();

  CastService() {
    super("com.google.android.gms.cast.internal.ICastService");
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    if (code < 5 || code > 7) {
      return false;
    }
    IBinder callback = data.readStrongBinder();
    Set<String> names = new LinkedHashSet<>(Arrays.asList(data.createStringArray()));
    Bundle registered = new Bundle();
    synchronized (namespaces) {
      if (code == 5) {
        namespaces.clear();
      }
      if (code == 6) {
        namespaces.removeAll(names);
      } else {
        namespaces.addAll(names);
      }
      for (String namespace : namespaces) {
        registered.putBoolean(namespace, true);
      }
    }
    answer(callback, CALLBACK, 1, registered);
    return true;
  }
}
