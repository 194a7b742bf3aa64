// Stand-in for a helper of AgentWeb's (com.just.agentweb, not served here) that the application
// asks before it reads the device's OAID: whether this device is one whose maker's system services
// hand out an OAID (the phones of the MSA alliance's makers). Other devices have no OAID provider.
package com.just.agentweb;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class OaidSupport {

    private static final List<String> OAID_MAKERS = Arrays.asList("huawei", "honor", "xiaomi", "redmi", "oppo", "realme", "oneplus", "vivo", "meizu", "lenovo", "motorola", "zte", "nubia", "asus", "samsung", "coolpad");

    private OaidSupport() {
    }

    /** Whether the device's maker provides an OAID. */
    public static boolean isSupported() {
        return Build.MANUFACTURER != null && OAID_MAKERS.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }
}
