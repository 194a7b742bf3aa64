/*
 * A radio button that applies a tint given in XML attributes and can switch instead to a tint
 * built from the theme's Material colors. The constructor reads the button tint and the
 * useMaterialThemeColors flag from the styled attributes. onAttachedToWindow then applies the
 * Material tint only when that flag is set and no tint is present. The Material tint list is built
 * once on first request and reused after that.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import app.attrs.ThemeAttrA;
import app.attrs.ThemeStyleRes;
import app.attrs.StyleableAttrs;

import app.theme.StyleResolver;

import colorutil.ColorUtils2;

import app.resources.ColorStateListHelper;

public class ThemedRadioButton extends AppCompatRadioButton {
    /**
     * Default style resource passed to both StyleResolver and the styled-attribute lookup, used
     * when the theme attribute supplies no style.
     */
    private static final int defaultStyleRes = ThemeStyleRes.radioButtonStyle;
    /**
     * Each row's position must match the color written at the same index in
     * getMaterialThemeColorsTintList.
     */
    private static final int[][] stateList = {
            {android.R.attr.state_enabled, android.R.attr.state_checked}, // enabled, checked
            {android.R.attr.state_enabled, -android.R.attr.state_checked},   // enabled, unchecked
            {-android.R.attr.state_enabled, android.R.attr.state_checked},   // disabled, checked
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}   // disabled, unchecked
    };
    /**
     * Built on first request and then reused as is.
     */
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;

    public ThemedRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, ThemeAttrA.radioButtonStyle);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int colorControlActivated = ColorUtils2.resolveColor(this, ThemeAttrA.colorControlActivated);
            int colorOnSurface = ColorUtils2.resolveColor(this, ThemeAttrA.colorOnSurface);
            int colorSurface = ColorUtils2.resolveColor(this, ThemeAttrA.colorSurface);
            int[][] states = stateList;
            int[] colors = new int[states.length];
            // Enabled-checked blends surface with the activated color at ratio 1.
            // Enabled-unchecked uses on-surface at 0.54, and both disabled states share 0.38
            // whether checked or not.
            colors[0] = ColorUtils2.blend(colorSurface, colorControlActivated, 1f);
            colors[1] = ColorUtils2.blend(colorSurface, colorOnSurface, 0.54f);
            colors[2] = ColorUtils2.blend(colorSurface, colorOnSurface, 0.38f);
            colors[3] = ColorUtils2.blend(colorSurface, colorOnSurface, 0.38f);
            materialTintList = new ColorStateList(states, colors);
        }
        return materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the Material tint on attach only if the flag is set and no tint exists yet, so a
        // tint from the radioButtonTint attribute takes precedence.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing false clears any tint, including one loaded from XML, not just the Material
            // one.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public ThemedRadioButton(Context context, AttributeSet set, int styleId) {
        super(StyleResolver.resolve(context, set, styleId, defaultStyleRes), set, styleId);
        // The superclass got the context returned by StyleResolver, so getContext() yields that
        // context rather than the argument.
        context = getContext();
        var array = ThemeEnforcement.obtainStyledAttributes(context, set, StyleableAttrs.radioButton, styleId, defaultStyleRes);
        if (array.hasValue(StyleableAttrs.radioButtonTint)) {
            CompoundButtonCompat.setButtonTintList(this, ColorStateListHelper.fromTypedArray(context, array, StyleableAttrs.radioButtonTint));
        }
        // The flag is only stored here. The tint it asks for is applied later, in
        // onAttachedToWindow.
        useMaterialThemeColors = array.getBoolean(StyleableAttrs.radioButtonUseMaterialThemeColors, false);
        // The TypedArray is returned to its pool, so all reads from it must come before this call.
        array.recycle();
    }
}
