package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

public abstract class OoooOoO_2 {

    /**
     * Abstract with only this static helper, so the class cannot be instantiated.
     */
    public static void OooO00o(AccessibilityNodeInfo accessibilityNodeInfo, Duration duration) {
        // Converts the j$.time Duration to a java.time.Duration, which the platform setter takes,
        // so callers can pass the j$.time type.
        accessibilityNodeInfo.setMinDurationBetweenContentChanges(TimeConversions.convert(duration));
    }
}
