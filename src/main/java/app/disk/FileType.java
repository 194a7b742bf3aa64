/*
 * Disk file kinds, each carrying a fixed integer code: UNKOWN is -1 and the others run from 1 to 5
 * in declaration order.
 */
package app.disk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FileType {
    UNKOWN(-1),
    VIDEO(1),
    IMAGE(2),
    FILE(3),
    MUSIC(4),
    LINK(5);

    private static final EnumEntries valueMap = EnumEntriesKt.enumEntries(values());
    private final int value;

    FileType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
