package playservices;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.recaptchabase.ExecuteRequest;
import com.google.android.gms.recaptchabase.ExecuteResult;
import com.google.android.gms.recaptchabase.InitRequest;
import com.google.android.gms.recaptchabase.InitResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * IRecaptchaBaseService of the Play-services stand-in (reCAPTCHA is a sign-in guard, not rebuilt):
 * init (call 1) gives a handle for a site key; execute (call 2) gives a new token for an action of a
 * known handle, and DEVELOPER_ERROR for an unknown one. It scores nothing: no server checks a token.
 */
final class RecaptchaService extends ServiceBinder {
  static final int ID = 380;
  private static final String CALLBACKS = "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseCallbacks";
  private final Map<String, String> siteKeys = new HashMap<>();

  RecaptchaService(Context context) {
    super("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService");
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    IBinder callback = data.readStrongBinder();
    if (code == 1) {
      InitRequest request = read(data, InitRequest.CREATOR);
      if (request == null || request.siteKey == null || request.siteKey.isEmpty()) {
        answer(callback, CALLBACKS, 1, new Status(CommonStatusCodes.DEVELOPER_ERROR), null);
        return true;
      }
      String handle = UUID.randomUUID().toString();
      siteKeys.put(handle, request.siteKey);
      answer(callback, CALLBACKS, 1, ok(), new InitResult(handle));
      return true;
    }
    if (code == 2) {
      ExecuteRequest request = read(data, ExecuteRequest.CREATOR);
      if (request == null || !siteKeys.containsKey(request.handle)) {
        answer(callback, CALLBACKS, 2, new Status(CommonStatusCodes.DEVELOPER_ERROR), null);
        return true;
      }
      answer(callback, CALLBACKS, 2, ok(), new ExecuteResult(UUID.randomUUID().toString()));
      return true;
    }
    return false;
  }
}
