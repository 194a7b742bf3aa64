/* Stand-in for the Android support library's android.support.v4.content.ContextCompat (its static helpers are inherited) (not served; the served SmartRefreshLayout 2.1.0 is built against the support library and names it): the AndroidX class that Jetifier would put in its place. */
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
}
