package app.search2;

import java.util.List;

/**
 * Builds a list from three strings and an input list.
 */
public interface ListBuilder {
    List build(
            String str,
            String str2,
            String str3,
            List list);
}
