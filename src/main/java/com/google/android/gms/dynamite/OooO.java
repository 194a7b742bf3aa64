/*
 * Selection strategy that fills a result with two ints from the source, OooO0O0 and then OooO00o
 * with flag true. It sets OooO0OO to 0 when both are 0, to -1 when the second is strictly smaller
 * than the first, and to 1 otherwise, so ties select 1.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

final class OooO implements DynamiteModule.OooO00o_2
{
    @Override
    public final DynamiteModule.OooO00o_2.OooO0O0_2 OooO00o(final Context context, final String s, final DynamiteModule.OooO00o_2.OooO00o_3 source) {
        final DynamiteModule.OooO00o_2.OooO0O0_2 result = new DynamiteModule.OooO00o_2.OooO0O0_2();
        result.OooO00o = source.OooO0O0(context, s);
        final int second = source.OooO00o(context, s, true);
        result.OooO0O0 = second;
        final int first = result.OooO00o;
        // neither value is present
        if (first == 0 && second == 0) {
            result.OooO0OO = 0;
        }
        else {
            int selection;
            // Example: first 3 and second 3 gives 1; first 5 and second 2 gives -1; first 0 and
            // second 4 gives 1.
            if (second < first) {
                selection = -1;
            }
            else {
                selection = 1;
            }
            result.OooO0OO = selection;
        }
        return result;
    }
}
