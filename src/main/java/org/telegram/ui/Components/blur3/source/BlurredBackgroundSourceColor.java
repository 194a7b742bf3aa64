package org.telegram.ui.Components.blur3.source;

/** The colour that a blurred panel is drawn in when there is nothing behind it to blur. */
public class BlurredBackgroundSourceColor {

    private int color;

    public void setColor(int value) {
        color = value;
    }

    public int getColor() {
        return color;
    }
}
