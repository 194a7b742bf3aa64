/*
 * Reports whether an activity's theme makes its window translucent or floating. It does this by
 * reading the platform's internal window styleable through reflection and passing the styled
 * attributes to a non-public ActivityInfo check.
 */
package app.search.resources;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Method;

public abstract class WindowUtils {
    // Reads the hidden window style attributes and asks ActivityInfo whether they make the window translucent or floating.
    public static boolean isTranslucentActivity(Activity activity) {
        boolean result = false;
        try {
            TypedArray obtainStyledAttributes = activity.obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            // Accessibility is turned back off after the call, but only when the call succeeds.
            method.setAccessible(true);
            result = ((Boolean) method.invoke(null, obtainStyledAttributes)).booleanValue();
            method.setAccessible(false);
            return result;
        } catch (Exception e) {
            // Any reflection failure, such as a missing field or method, is logged, and the result
            // stays false.
            e.printStackTrace();
            return result;
        }
    }
}
