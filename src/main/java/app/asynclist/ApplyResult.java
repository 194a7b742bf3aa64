package app.asynclist;

import app.enums.EnumEntryList;
import app.enums.EnumEntryLists;

public enum ApplyResult {
    FULL_REFRESH,
    DELTA,
    NO_OP;

    /**
     * Built once from values(), which lists constants in declaration order.
     */
    private static final EnumEntryList<ApplyResult> lookup = EnumEntryLists.of(ApplyResult.values());

}
