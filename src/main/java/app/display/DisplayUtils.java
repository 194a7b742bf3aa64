/*
 * Converts dp to pixels by multiplying by the display density, so 10dp at density 2.0 gives 20px.
 */
package app.display;

import android.content.Context;

public abstract class DisplayUtils {
    public static float dpToPx(Context context, float dp) {
        float v = context.getResources().getDisplayMetrics().density;
        return dp * v;
    }
}
