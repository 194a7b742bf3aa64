package app.search2;

import java.util.List;

import o0OOooo.OooO0o0_2;

/**
 * Formats results from three strings and a list; the continuation parameter lets it suspend.
 */
public interface ResultFormatter {
    Object format(String str, String str2, String str3, List list, OooO0o0_2 continuation);
}
