/*
 * Static helpers: an Android 11 check based on API level, and a test that a Uri has both a
 * non-empty path and a non-empty scheme.
 */
package app.util2;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public final class SystemUtils {
    public static final SystemUtils INSTANCE = new SystemUtils();

	private SystemUtils() {
	}

	public static final boolean isAndroid11OrLater() {
		// An SDK_INT greater than 29 means API level 30 or higher.
		return Build.VERSION.SDK_INT > 29;
	}

	public static final boolean isValidUri(Uri uri) {
		if (uri == null) {
			return false;
		}
		return !TextUtils.isEmpty(uri.getPath()) && !TextUtils.isEmpty(uri.getScheme());
	}
}
