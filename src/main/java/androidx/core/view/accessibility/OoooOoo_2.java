package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

public abstract class OoooOoo_2 {

    /**
     * Abstract with only this static helper, so the class cannot be instantiated.
     */
    public static Duration OooO00o(AccessibilityNodeInfo accessibilityNodeInfo) {
        // Converts the platform's java.time.Duration back to j$.time, so callers get the j$.time
        // type and not java.time.
        return TimeConversions.convert(accessibilityNodeInfo.getMinDurationBetweenContentChanges());
    }
}
