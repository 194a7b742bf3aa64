/*
 * Selection strategy that reads the first value with OooO0O0, then reads the second with OooO00o,
 * passing flag false if the first was nonzero and true if it was 0. It sets OooO0OO to 0 when both
 * are 0, to -1 when the first is at least the second, and to 1 otherwise, so ties select -1.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

final class OooO0oo implements DynamiteModule.OooO00o_2
{
    @Override
    public final DynamiteModule.OooO00o_2.OooO0O0_2 OooO00o(final Context context, final String s, final DynamiteModule.OooO00o_2.OooO00o_3 source) {
        final DynamiteModule.OooO00o_2.OooO0O0_2 result = new DynamiteModule.OooO00o_2.OooO0O0_2();
        final int firstValue = source.OooO0O0(context, s);
        result.OooO00o = firstValue;
        int second;
        // The flag for the second lookup depends on the first result, so the two source calls must
        // stay in this order.
        if (firstValue != 0) {
            second = source.OooO00o(context, s, false);
        }
        else {
            second = source.OooO00o(context, s, true);
        }
        result.OooO0O0 = second;
        final int first = result.OooO00o;
        int selection;
        // neither value is present
        if (first == 0 && second == 0) {
            selection = 0;
        }
        else {
            // Example: first 3 and second 3 gives -1; first 0 and second 6 gives 1; first 7 and
            // second 2 gives -1.
            if (first >= second) {
                selection = -1;
            }
            else {
                selection = 1;
            }
        }
        result.OooO0OO = selection;
        return result;
    }
}
