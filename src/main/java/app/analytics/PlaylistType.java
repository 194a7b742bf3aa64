/*
 * Enum pairing each playlist kind with a distinct fixed integer id, exposed through getTypeId.
 */
package app.analytics;

public enum PlaylistType {
    LIKE_PLAYLIST(400301),
    NORMAL_PLAYLIST(400302),
    ;

    private final int typeId;

    PlaylistType(int typeId) {
        this.typeId = typeId;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
