package org.telegram.messenger;

/**
 * Which heavy effects (animated stickers, emoji, autoplay ...) are on: each is a bit of the flags
 * that the user's battery setting keeps in the main settings.
 */
public class LiteMode {

    public static final int FLAG_ANIMATED_STICKERS_KEYBOARD = 1;
    public static final int FLAG_ANIMATED_STICKERS_CHAT = 2;
    public static final int FLAG_ANIMATED_EMOJI_KEYBOARD = 16384;
    public static final int FLAG_ANIMATED_EMOJI_CHAT = 4096;
    public static final int FLAG_AUTOPLAY_VIDEOS = 1024;
    public static final int FLAG_AUTOPLAY_GIFS = 2048;
    public static final int ENABLED_ALL = 0xFFFFFFFF;

    private static int value = -1;

    private static int getValue() {
        if (value == -1) {
            value = MessagesController.getGlobalMainSettings().getInt("lite_mode", ENABLED_ALL);
        }
        return value;
    }

    /** Whether any of the effects in flags is on. */
    public static boolean isEnabled(int flags) {
        return (getValue() & flags) != 0;
    }
}
