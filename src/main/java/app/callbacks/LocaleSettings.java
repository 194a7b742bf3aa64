/*
 * Exposes an enabled flag together with a Locale value.
 */
package app.callbacks;

import java.util.Locale;

public interface LocaleSettings {
    boolean isEnabled();
    Locale getLocale();
}
