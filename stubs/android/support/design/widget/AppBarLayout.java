/* Stand-in for the Android support library's android.support.design.widget.AppBarLayout (not served; the served SmartRefreshLayout 2.1.0 is built against the support library and names it): the AndroidX class that Jetifier would put in its place. */
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);
    }

    public interface OnOffsetChangedListener extends com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    }
}
