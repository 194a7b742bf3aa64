/*
 * Two acknowledgement states, with their entries kept in a Kotlin EnumEntries list.
 */
package app.asynclist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AckState {
    PUBLISHED,
    SUPERSEDED;


    private static final EnumEntries<AckState> lookup = EnumEntriesKt.enumEntries(AckState.values());

}
