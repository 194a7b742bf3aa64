/*
 * Wraps an integer code in a Status whose message is the text OooOOOO_2.OooO00o returns for that
 * code.
 */
package wearable.rpc;

import com.google.android.gms.common.api.Status;

public abstract class StatusHelper
{
    public static Status statusFromCode(int code) {
        return new Status(code, com.google.android.gms.wearable.OooOOOO_2.OooO00o(code));
    }
}
