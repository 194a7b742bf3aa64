/*
 * Six content categories, SAFE through VIOLENCE, matching the classifier labels one to one.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentCategory {
    SAFE,
    ADS,
    POLITICS,
    CHILD,
    NSFW,
    VIOLENCE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
