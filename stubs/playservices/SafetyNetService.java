package playservices;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import com.google.android.gms.safetynet.zza;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * ISafetyNetService of the Play-services stand-in: an attestation (call 7) is answered with a JWS
 * whose payload holds the caller's nonce, the time and the calling package, and says that the device
 * passes neither check; the stand-in holds no signing key, so the JWS is unsigned ("alg": "none").
 */
final class SafetyNetService extends ServiceBinder {
  static final int ID = 45;
  private final Context context;

  SafetyNetService(Context context) {
    super("com.google.android.gms.safetynet.internal.ISafetyNetService");
    this.context = context;
  }

  @Override
  boolean call(int code, Parcel data) throws RemoteException {
    if (code != 7) {
      return false;
    }
    android.os.IBinder callbacks = data.readStrongBinder();
    byte[] nonce = data.createByteArray();
    data.readString();
    answer(callbacks, "com.google.android.gms.safetynet.internal.ISafetyNetCallbacks", 1, ok(), new zza(jws(nonce)));
    return true;
  }

  private String jws(byte[] nonce) {
    try {
      JSONObject payload = new JSONObject()
          .put("nonce", Base64.encodeToString(nonce == null ? new byte[0] : nonce, Base64.NO_WRAP))
          .put("timestampMs", System.currentTimeMillis())
          .put("apkPackageName", context.getPackageName())
          .put("ctsProfileMatch", false)
          .put("basicIntegrity", false)
          .put("evaluationType", "BASIC");
      return part(new JSONObject().put("alg", "none").toString()) + "." + part(payload.toString()) + ".";
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String part(String json) {
    return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }
}
