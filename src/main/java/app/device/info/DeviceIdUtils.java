/*
 * Builds a device identifier from 16 bytes. The first eight come from the Android ID, parsed as
 * hex when it has 16 characters and hashed otherwise. The last eight are HardwareInfo's hash XORed
 * with a hash of the Widevine DRM device id. The result is the Base64 encoding of these bytes; the
 * Android ID and DRM lookups fall back to an empty string or zero instead of propagating errors.
 */
package app.device.info;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.lanmerex.tlog.TLog;

import java.nio.ByteBuffer;
import java.util.UUID;

import app.device.hash.Hash64;
import app.device.hash.HexConverter;

public abstract class DeviceIdUtils {
    /**
     * Returns "" when context is null, when the lookup throws, or when isAndroidIdValid rejects
     * the value.
     */
    public static String getAndroidId(Context context) {
        try {
            if (context != null) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                TLog.d("androidIdTest", "getAndroidID--" + androidId);
                if (isAndroidIdValid(androidId)) {
                    TLog.d("androidIdTest", "isAndroidIdValid--" + androidId);
                    return androidId;
                }
            }
        } catch (Exception e) {
            TLog.d("androidIdTest", "e--" + e.getLocalizedMessage());
        }
        TLog.d("androidIdTest", "androidId is empty");
        return "";
    }

    public static String getDeviceId(Context context) {
        // Sixteen bytes hold exactly two longs, written big-endian by default.
        ByteBuffer buffer = ByteBuffer.allocate(16);
        long longAndroidId = getLongAndroidId(context);
        TLog.d("androidIdTest", "getLongAndroidId--longAndroidId:" + longAndroidId);
        buffer.putLong(longAndroidId);
        long hash = HardwareInfo.getDeviceInfoHash(context) ^ getDrmDeviceId();
        TLog.d("androidIdTest", "getNetworkInterfaceNames--hash:" + hash);
        buffer.putLong(hash);
        String encode = Base64.encodeToString(buffer.array(), 11);
        TLog.d("androidIdTest", "getNetworkInterfaceNames--encodeToString:" + encode);
        return encode;
    }

    private static long getLongAndroidId(Context context) {
        String androidId = getAndroidId(context);
        TLog.d("androidIdTest", "getLongAndroidId--" + androidId + "--length--" + androidId.length());
        // Only a 16-character id is tried as hex. If it holds a non-hex character, hexToLong
        // throws, the trace is printed, and the id is hashed instead; an empty id hashes to 0.
        if (androidId.length() == 16) {
            try {
                return HexConverter.hexToLong(androidId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Hash64.hashString(androidId);
    }

    private static String getSerial() {
        String serial = Build.SERIAL;
        // An empty serial or "unknown" counts as absent and yields "", which hashString turns into
        // 0.
        if (TextUtils.isEmpty(serial) || serial.equals("unknown")) {
            return "";
        }
        return serial;
    }

    private static boolean isAndroidIdValid(String str) {
        // Rejects empty values and the three listed fixed values, so getAndroidId returns "" for
        // them.
        return (TextUtils.isEmpty(str) || str.equals("9774d56d682e549c") || str.equals("0000000000000000") || str.equals("0123456789abcdef")) ? false : true;
    }

    // Hashes the Widevine DRM device id; falls back to the build serial before Android 8.0.
    public static long getDrmDeviceId() {
        UUID WidevineId = new UUID(-1301668207276963122L, -6645017420763422227L);
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(WidevineId);
            byte[] deviceUniqueId = mediaDrm.getPropertyByteArray("deviceUniqueId");
            // A null property array throws here and takes the same fallback as any other failure.
            return Hash64.hash64(deviceUniqueId, deviceUniqueId.length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
        // After a failure, SDK levels below 26 use the serial hash and newer ones return 0. With
        // 0, the XOR in getDeviceId leaves the hardware hash unchanged.
        return Build.VERSION.SDK_INT < 26 ? Hash64.hashString(getSerial()) : 0L;
    }
}
