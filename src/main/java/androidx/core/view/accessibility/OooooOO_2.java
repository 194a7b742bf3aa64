package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class OooooOO_2 {

    public static AccessibilityNodeInfo.TouchDelegateInfo OooO00o(Map map) {
        // Hands the map straight to the platform constructor without copying or checking it.
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }
}
