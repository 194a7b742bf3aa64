/*
 * Stateless singleton that derives background colors from the current theme; dark and light themes
 * use different rules.
 */
package app.tags;

import androidx.core.graphics.ColorUtils;

import org.telegram.ui.ActionBar.Theme;

public final class ThemeColors2 {
    public static final ThemeColors2 INSTANCE = new ThemeColors2();

    private ThemeColors2() {
    }

    public final int backgroundColor() {
        int color = Theme.getColor(Theme.key_windowBackgroundWhite);

        // In dark themes, 20% of the incoming-file background color is mixed into the white
        // background; in light themes the white background is returned unchanged.
        if (Theme.isCurrentThemeDark()) {
            color = ColorUtils.blendARGB(color, Theme.getColor(Theme.key_chat_inFileBackground), 0.2f);
        }
        return color;
    }

    public final int grayBackground() {

        int color = Theme.getColor(Theme.key_windowBackgroundGray);

        if (Theme.isCurrentThemeDark()) {
            color = ColorUtils.blendARGB(color, Theme.getColor(Theme.key_windowBackgroundGrayShadow), 0.4f);
        } else {
            color = Theme.getColor(Theme.key_divider);
        }
        return color;
    }

    public final int blendedColor() {
        // Each ARGB channel is averaged, so channel values 0 and 255 give 127.
        return ColorUtils.blendARGB(grayBackground(), backgroundColor(), 0.5f);
    }
}
