/* Stand-in for the Android support library's android.support.v4.view.ViewPager (not served; the served SmartRefreshLayout 2.1.0 is built against the support library and names it): the AndroidX class that Jetifier would put in its place. */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
