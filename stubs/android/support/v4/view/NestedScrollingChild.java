/* Stand-in for the Android support library's android.support.v4.view.NestedScrollingChild (not served; the served SmartRefreshLayout 2.1.0 is built against the support library and names it): the AndroidX class that Jetifier would put in its place. */
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
