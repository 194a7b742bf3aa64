package org.telegram.ui.Components.Premium;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** The premium star shown next to the names of premium users. */
public class PremiumGradient {

    private static PremiumGradient instance;

    public final Drawable premiumStarDrawableMini;

    public static PremiumGradient getInstance() {
        if (instance == null) {
            instance = new PremiumGradient();
        }
        return instance;
    }

    private PremiumGradient() {
        GradientDrawable star = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{0xff6b93ff, 0xffd472fe});
        star.setShape(GradientDrawable.OVAL);
        int size = AndroidUtilities.dp(14);
        star.setSize(size, size);
        premiumStarDrawableMini = star;
    }

    public int getMainGradientColor() {
        return Theme.getColor(Theme.key_featuredStickers_addButton);
    }
}
