/*
 * Three outcomes of applying a list update: a full refresh, a delta or no operation.
 */
package app.asynclist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApplyResult {
    FULL_REFRESH,
    DELTA,
    NO_OP;

    private static final EnumEntries<ApplyResult> lookup = EnumEntriesKt.enumEntries(ApplyResult.values());

}
