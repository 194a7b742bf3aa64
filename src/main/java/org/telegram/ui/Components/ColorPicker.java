package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Picks a colour for a theme key: a row of swatches; a tap makes one the current colour and
 * tells the delegate.
 */
public class ColorPicker extends FrameLayout {

    /** The screen that edits colours; what it does not answer the shared defaults answer. */
    public interface ColorPickerDelegate {
        default void setColor(int color, int num, boolean applyNow) {
        }

        default void onColorPickerShown() {
            ColorPickerDelegateUtils.onColorPickerShown(this);
        }

        default int getDefaultColor(int num) {
            return ColorPickerDelegateUtils.getColorForKey(this, num);
        }

        default boolean isColorEditable() {
            return ColorPickerDelegateUtils.isColorEditable(this);
        }

        default void onColorSelected(boolean save) {
            ColorPickerDelegateUtils.onColorSelected(this, save);
        }

        default void onColorPickerDismissed() {
            ColorPickerDelegateUtils.onColorPickerDismissed(this);
        }
    }

    public static final int[] COLORS = {0xff3d8ddb, 0xff4fb34b, 0xffe56555, 0xfff2a03f, 0xff8e65cf, 0xffd0558a, 0xff4fa6c2, 0xff707579};

    private final ColorPickerDelegate delegate;
    private final LinearLayout row;
    private int currentColor = COLORS[0];

    public ColorPicker(Context context, ColorPickerDelegate delegate) {
        super(context);
        this.delegate = delegate;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setOnClickListener(v -> setColor(color, true));
            row.addView(swatch, LayoutHelper.createLinear(36, 36, 6, 6, 6, 6));
        }
        addView(row, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        updateSwatches();
    }

    public int getColor() {
        return currentColor;
    }

    public void setColor(int color, boolean notify) {
        currentColor = color;
        updateSwatches();
        if (notify && delegate != null && delegate.isColorEditable()) {
            delegate.setColor(color, 0, true);
            delegate.onColorSelected(true);
        }
    }

    private void updateSwatches() {
        for (int i = 0; i < row.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(COLORS[i]);
            if (COLORS[i] == currentColor) {
                circle.setStroke(AndroidUtilities.dp(3), Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            }
            row.getChildAt(i).setBackground(circle);
        }
    }

    /** The theme changed: the selection ring takes its new colour. */
    public static void onThemeColorSet(ColorPicker picker) {
        picker.updateSwatches();
    }
}
