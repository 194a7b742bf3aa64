/*
 * Two kinds of failure: a timeout or an execution error.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FailureKind {
    TIMEOUT,
    EXECUTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
