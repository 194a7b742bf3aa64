package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import java.util.WeakHashMap;

/**
 * Stands for the outside status-bar helper that the app's base activity uses (not served): each
 * activity gets a page whose settings say whether its content runs under a see-through status bar.
 * startRatio is the bar's transparency while the page shows (1 fully clear), endRatio when it goes;
 * linked lays the content out under the bar.
 */
public final class StatusBarHelper {

    private static final WeakHashMap<Activity, Page> pages = new WeakHashMap<>();

    private StatusBarHelper() {
    }

    public static final class Page {
        float startRatio;
        float endRatio;
        boolean enabled;
        boolean linked;

        public Page setStartRatio(float ratio) {
            startRatio = ratio;
            return this;
        }

        public Page setEndRatio(float ratio) {
            endRatio = ratio;
            return this;
        }

        public Page setEnabled(boolean value) {
            enabled = value;
            return this;
        }

        public Page setLinked(boolean value) {
            linked = value;
            return this;
        }
    }

    public static void onCreate(Activity activity) {
        pages.put(activity, new Page());
    }

    public static Page getPage(Activity activity) {
        Page page = pages.get(activity);
        if (page == null) {
            page = new Page();
            pages.put(activity, page);
        }
        return page;
    }

    public static void onPostCreate(Activity activity) {
        Page page = pages.get(activity);
        if (page != null && page.enabled) {
            apply(activity.getWindow(), page, page.startRatio);
        }
    }

    public static void onDestroy(Activity activity) {
        Page page = pages.remove(activity);
        if (page != null && page.enabled) {
            apply(activity.getWindow(), page, page.endRatio);
        }
    }

    private static void apply(Window window, Page page, float ratio) {
        int alpha = Math.round(255 * (1f - Math.max(0f, Math.min(1f, ratio))));
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (page.linked) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
