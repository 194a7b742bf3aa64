package playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;


/**
 * IFido2AppService of the Play-services stand-in: a registration (call 1) is answered, as on a
 * device, with a PendingIntent that the app starts to let the user register; it carries the request
 * (its serialized options). The stand-in has no authenticator screen.
 */
final class Fido2Service extends ServiceBinder {
  static final int ID = 148;
  static final String ACTION_REGISTER = "com.google.android.gms.fido.fido2.REGISTER";
  private final Context context;
  private int requests;

  Fido2Service(Context context) {
    super("com.google.android.gms.fido.fido2.internal.regular.IFido2AppService");
    this.context = context;
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    if (code != 1) {
      return false;
    }
    IBinder callbacks = data.readStrongBinder();
    // Kept as sent: the served creator reads flags that only Google Play services itself holds.
    byte[] options = readBytes(data);
    Intent intent = new Intent(ACTION_REGISTER).setPackage(context.getPackageName()).putExtra("options", options);
    PendingIntent pending = PendingIntent.getActivity(context, ++requests, intent, PendingIntent.FLAG_IMMUTABLE);
    answer(callbacks, "com.google.android.gms.fido.fido2.internal.regular.IFido2AppCallbacks", 1, ok(), pending);
    return true;
  }
}
