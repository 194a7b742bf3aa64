package app.asynclist;

import app.enums.EnumEntryList;
import app.enums.EnumEntryLists;

public enum AckState {
    PUBLISHED,
    SUPERSEDED;


    /**
     * Built once from values(), which lists constants in declaration order.
     */
    private static final EnumEntryList<AckState> lookup = EnumEntryLists.of(AckState.values());

}
