package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** Controls of the rich editor's menus. */
public class RichEditor {

    /**
     * An icon button of a menu (an alignment choice): a rounded square whose selected state shows
     * in the accent colour, or with a stronger background where it has no accent.
     */
    public static class Button extends ImageView {

        private final Theme.ResourcesProvider resourcesProvider;
        private final GradientDrawable background = new GradientDrawable();
        private int backgroundColorKey = Theme.key_actionBarDefaultSubmenuBackground;
        private boolean accent = true;

        public Button(Context context, int iconResId, Theme.ResourcesProvider resourcesProvider) {
            super(context);
            this.resourcesProvider = resourcesProvider;
            setScaleType(ScaleType.CENTER);
            setImageResource(iconResId);
            setBackground(background);
            updateColors();
        }

        public Button setRoundRadius(int radiusDp) {
            background.setCornerRadius(AndroidUtilities.dp(radiusDp));
            return this;
        }

        public Button setAccent(boolean accent) {
            this.accent = accent;
            updateColors();
            return this;
        }

        public Button setBackgroundColorKey(int key) {
            backgroundColorKey = key;
            updateColors();
            return this;
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            updateColors();
        }

        private void updateColors() {
            if (background == null) {
                return;
            }
            int accentColor = Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider);
            int base = Theme.getColor(backgroundColorKey, resourcesProvider);
            int icon = Theme.getColor(Theme.key_actionBarDefaultSubmenuItemIcon, resourcesProvider);
            if (isSelected()) {
                background.setColor(accent ? accentColor : Theme.multAlpha(icon, 0.15f));
                setColorFilter(new PorterDuffColorFilter(accent ? 0xffffffff : accentColor, PorterDuff.Mode.SRC_IN));
            } else {
                background.setColor(base);
                setColorFilter(new PorterDuffColorFilter(icon, PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
