package playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.identitycredentials.ClearCredentialStateRequest;
import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.CreateCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest;
import com.google.android.gms.identitycredentials.SignalCredentialStateResponse;

/**
 * IIdentityCredentialService of the Play-services stand-in: get (call 1) and create (call 6) are
 * answered, as on a device, with a PendingIntent that the app starts to let the user pick or save a
 * credential (it carries the request's origin, and the type of its first credential option or of the
 * credential to create); clearing (9) and signalling (10) the credential state succeed. The device
 * holds no credentials and has no picker screen.
 */
final class IdentityCredentialService extends ServiceBinder {
  static final int ID = 352;
  static final String ACTION_GET = "com.google.android.gms.identitycredentials.GET_CREDENTIAL";
  static final String ACTION_CREATE = "com.google.android.gms.identitycredentials.CREATE_CREDENTIAL";
  private static final String CALLBACKS = "com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks";
  private final Context context;
  private int requests;

  IdentityCredentialService(Context context) {
    super("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
    this.context = context;
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    IBinder callbacks = data.readStrongBinder();
    if (code == 1) {
      GetCredentialRequest request = read(data, GetCredentialRequest.CREATOR);
      read(data, ApiMetadata.CREATOR);
      answer(callbacks, CALLBACKS, 1, ok(), new PendingGetCredentialHandle(picker(ACTION_GET, request.getOrigin(),
          request.getCredentialOptions().isEmpty() ? null : request.getCredentialOptions().get(0).getType())));
    } else if (code == 6) {
      CreateCredentialRequest request = read(data, CreateCredentialRequest.CREATOR);
      read(data, ApiMetadata.CREATOR);
      answer(callbacks, CALLBACKS, 7, ok(), new CreateCredentialHandle(
          picker(ACTION_CREATE, request.getOrigin(), request.getType()), null));
    } else if (code == 9) {
      read(data, ClearCredentialStateRequest.CREATOR);
      read(data, ApiMetadata.CREATOR);
      answer(callbacks, CALLBACKS, 9, ok(), new ClearCredentialStateResponse());
    } else if (code == 10) {
      read(data, SignalCredentialStateRequest.CREATOR);
      read(data, ApiMetadata.CREATOR);
      answer(callbacks, CALLBACKS, 10, ok(), new SignalCredentialStateResponse());
    } else {
      return false;
    }
    return true;
  }

  private PendingIntent picker(String action, String origin, String type) {
    Intent intent = new Intent(action).setPackage(context.getPackageName())
        .putExtra("origin", origin).putExtra("type", type);
    return PendingIntent.getActivity(context, ++requests, intent, PendingIntent.FLAG_IMMUTABLE);
  }
}
