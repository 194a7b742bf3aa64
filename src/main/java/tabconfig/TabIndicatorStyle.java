package tabconfig;

/**
 * How the tab flow's indicator and tab texts look. -2 leaves a colour unset.
 */
public class TabIndicatorStyle {
    /** Alignment 0 draws the indicator under the tab; start and end draw it beside the tab. */
    public static final int ALIGN_START = 1;
    public static final int ALIGN_END = 2;

    public int indicatorColor = -2;
    public int selectedColor = -2;
    public int unSelectedColor = -2;
    public int width = -1;
    public int height = -1;
    public int cornerRadius = -1;
    public int verticalOffset;
    public int bottomMargin;
    public int leftPadding;
    public int rightPadding;
    public int offset;
    public int alignment;
    public boolean fitTextWidth;

    public int getColor() {
        return indicatorColor;
    }

    public void setColor(int color) {
        indicatorColor = color;
    }

    public int getRadius() {
        return cornerRadius;
    }

    public void setRadius(int radius) {
        cornerRadius = radius;
    }

    public int getTopMargin() {
        return verticalOffset;
    }

    public void setTopMargin(int topMargin) {
        verticalOffset = topMargin;
    }

    public int getType() {
        return alignment;
    }

    public void setType(int type) {
        alignment = type;
    }
}
