package org.telegram.ui.ActionBar;

import java.util.ArrayList;

/** A chat theme named by an emoji: the app's themes that it stands for, light and dark. */
public class EmojiThemes {

    public String emoji;
    public final ArrayList<Theme.ThemeInfo> items = new ArrayList<>();

    public EmojiThemes(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoticon() {
        return emoji;
    }

    /** The theme of the pair that matches the dark mode asked for, or null. */
    public Theme.ThemeInfo getThemeInfo(boolean dark) {
        for (Theme.ThemeInfo info : items) {
            if (info.isDark() == dark) {
                return info;
            }
        }
        return null;
    }
}
