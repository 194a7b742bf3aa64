/*
 * Builds a URI by appending two path segments to a parsed base URI.
 */
package common.internal.api;

import android.net.Uri;

public abstract class PlusCircleUris {

    public static final int DEFAULT_VALUE = 0;
    private static final Uri CIRCLES_FIND_URI;
    private static final Uri PLUS_BASE_URI = Uri.parse("https://plus.google.com/");

    static {
        CIRCLES_FIND_URI = PLUS_BASE_URI.buildUpon().appendPath("circles").appendPath("find").build();
    }
}
