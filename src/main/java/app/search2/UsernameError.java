/*
 * Three username errors: invalid, flood wait, or any other.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum UsernameError {
    USERNAME_INVALID,
    FLOOD_WAIT,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
