/*
 * Static helpers that read the app's version code as a string and build a hyphen-joined language
 * tag from a Locale.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Locale;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.PlatformVersion;

public abstract class CommonUtils {
  private static final GmsLogger logger = new GmsLogger("CommonUtils", "");

  public static String getAppVersion(Context context) {
    // Stays empty when the package lookup throws; the error is only logged and never rethrown.
    String version = "";
    try {
      PackageInfo result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // Uses the integer versionCode, not the version name, so a code of 42 gives "42".
      version = String.valueOf(result.versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      logger.e("CommonUtils", "Exception thrown when trying to get app version " + e.toString());
    }
    return version;
  }

  public static String localeTag(Locale locale) {
    if (PlatformVersion.isAtLeastLollipop()) {
      return locale.toLanguageTag();
    }

    // Before Lollipop the tag is built by hand: the language, then "-country" and "-variant" only
    // when they are non-empty, so en with US and no variant gives "en-US".
    final StringBuilder languageTag = new StringBuilder(locale.getLanguage());

    if (!TextUtils.isEmpty(locale.getCountry())) {
      languageTag.append("-").append(locale.getCountry());
    }

    if (!TextUtils.isEmpty(locale.getVariant())) {
      languageTag.append("-").append(locale.getVariant());
    }

    return languageTag.toString();
  }
}
