package app.search2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Formats results from three strings and a list; the continuation parameter lets it suspend.
 */
public interface ResultFormatter {
    Object format(String str, String str2, String str3, List list, Continuation continuation);
}
