package app.cast2;

import com.google.android.gms.cast.CastMediaControlIntent;

import java.util.Collection;

/** A media-route category for a Cast receiver app: its id and the message namespaces it speaks. */
final class LayoutParamsUtil {
    final String category;
    final String applicationId;
    final Collection namespaces;
    final boolean relaunchIfRunning;
    final boolean launchWhenNotRunning;
    final Object locale;

    LayoutParamsUtil(String category, String applicationId, Collection namespaces, boolean relaunchIfRunning,
            boolean launchWhenNotRunning, Object locale) {
        this.category = category;
        this.applicationId = applicationId;
        this.namespaces = namespaces;
        this.relaunchIfRunning = relaunchIfRunning;
        this.launchWhenNotRunning = launchWhenNotRunning;
        this.locale = locale;
    }

    /** The category string that the served CastMediaControlIntent builds for this app and its namespaces. */
    static String toQueryString(LayoutParamsUtil params) {
        // The served builder refuses an empty namespace list; CastAppUrls passes one through: its part stays empty.
        return params.namespaces == null || params.namespaces.isEmpty()
                ? CastMediaControlIntent.categoryForCast(params.applicationId)
                : CastMediaControlIntent.categoryForCast(params.applicationId, params.namespaces);
    }
}
