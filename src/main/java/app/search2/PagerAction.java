/*
 * Five pager actions: previous page, next page, latest, filter and validation.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PagerAction {
    PREVIOUS_PAGE,
    NEXT_PAGE,
    LATEST,
    FILTER,
    VALIDATION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
