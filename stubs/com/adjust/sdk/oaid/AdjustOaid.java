// Stand-in for Adjust's OAID plug-in (com.adjust.sdk:adjust-android-oaid, not served here), which
// reads the device's OAID (an advertising id of phones with MSA services) for attribution. This
// device has no OAID provider, so reading it finds none and attribution goes on without it.
package com.adjust.sdk.oaid;

import android.content.Context;

public final class AdjustOaid {
    private AdjustOaid() {
    }

    public static void readOaid(Context context) {
    }
}
