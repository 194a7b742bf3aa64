/*
 * Static defaults for ColorPicker.ColorPickerDelegate: the shown, selected and dismissed hooks do
 * nothing, getColorForKey answers 0 and isColorEditable answers true.
 */
package org.telegram.ui.Components;

public abstract class ColorPickerDelegateUtils {
    public static void onColorPickerShown(ColorPicker.ColorPickerDelegate parentFragment) {}
    /**
     * Gives 0 for any keyIndex, out of range or not.
     */
    public static int getColorForKey(ColorPicker.ColorPickerDelegate parentFragment, int keyIndex) {return 0;}
    public static boolean isColorEditable(ColorPicker.ColorPickerDelegate parentFragment) {return true;}
    public static void onColorSelected(ColorPicker.ColorPickerDelegate parentFragment, boolean save) {}
    public static void onColorPickerDismissed(ColorPicker.ColorPickerDelegate parentFragment) {}
}
