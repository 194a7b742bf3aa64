/* Stand-in for the Android support library's android.support.design.widget.CoordinatorLayout (not served; the served SmartRefreshLayout 2.1.0 is built against the support library and names it): the AndroidX class that Jetifier would put in its place. */
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
