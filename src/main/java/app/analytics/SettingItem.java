/*
 * Enum giving every settings entry a distinct fixed integer id, exposed through getItemId.
 */
package app.analytics;

/**
 * The ids run consecutively in declaration order, from 300101 for AVATAR to 300132 for
 * USEFUL_TOOL. An entry added at the end would take the next number in sequence, and reordering
 * the constants does not change any id, because each id is written out explicitly.
 */
public enum SettingItem {
    AVATAR(300101),
    ADD_ACCOUNT(300102),
    SAVED(300103),
    DOWNLOAD(300104),
    PLAY_HISTORY(300105),
    LIKE(300106),
    FOLDER(300107),
    LANGUAGE(300108),
    CLEAR_CACHE(300109),
    WALLET(300110),
    AUTO_TRANSLATE(300111),
    DOWNLOAD_SPEED(300112),
    ONE_KEY_SAFE(300113),
    CONTACT_PRIVACY(300114),
    DIALOG_MANAGE(300115),
    CALL(300116),
    CHAT_SETTING(300117),
    PRIVACY_SAFE(300118),
    NOTIFICATION(300119),
    STORAGE(300120),
    POWER(300121),
    DEVICES(300122),
    MORE(300123),
    TU_GROUP(300124),
    TU_CHANNEL(300125),
    ABOUT_US(300126),
    FEED_BACK(300127),
    LIKE_MUSIC(300128),
    MUSIC_LIST(300129),
    STAR(300130),
    MY_DISK(300131),
    USEFUL_TOOL(300132),
    ;

    private final int itemId;

    SettingItem(int itemId) {
        this.itemId = itemId;
    }

    public final int getItemId() {
        return this.itemId;
    }

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
