/*
 * Wraps the platform Action constructor, building a new Action from the given Slice on each call.
 */
package androidx.credentials.provider.utils;

import android.app.slice.Slice;
import android.service.credentials.Action;

public abstract class Oooo0oO_2 {
    public static Action OooO00o(Slice slice) {
        return new Action(slice);
    }
}
