/* Stand-in for the Android support library's android.support.v4.app.FragmentActivity (not served; the served SmartRefreshLayout 2.1.0 header ClassicsHeader is built against the support library and tests its context against it): the AndroidX class that Jetifier would put in its place. */
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
