/*
 * Stores the colors for selected and unselected pill tabs and their corner radius in final fields.
 * Equality, hashing and toString cover all five values, so equal instances can be used
 * interchangeably.
 */
package app.widget;

public final class TabPillStyle {
    private final float cornerRadius;
    private final int selectedBackgroundColor;
    private final int selectedTextColor;
    private final int unselectedBackgroundColor;
    private final int unselectedTextColor;

    /**
     * Each pair is given unselected first, then selected, and background before text. Swapping
     * arguments of the same type compiles silently.
     */
    public TabPillStyle(int unselectedBackgroundColor, int selectedBackgroundColor, int unselectedTextColor, int selectedTextColor, float cornerRadius) {
        this.unselectedBackgroundColor = unselectedBackgroundColor;
        this.selectedBackgroundColor = selectedBackgroundColor;
        this.unselectedTextColor = unselectedTextColor;
        this.selectedTextColor = selectedTextColor;
        this.cornerRadius = cornerRadius;
    }

    public final float getCornerRadius() {
        return this.cornerRadius;
    }

    public final int getSelectedBackgroundColor() {
        return this.selectedBackgroundColor;
    }

    public final int getSelectedTextColor() {
        return this.selectedTextColor;
    }

    public final int getUnselectedBackgroundColor() {
        return this.unselectedBackgroundColor;
    }

    public final int getUnselectedTextColor() {
        return this.unselectedTextColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabPillStyle)) {
            return false;
        }
        TabPillStyle other = (TabPillStyle) o;
        if (this.unselectedBackgroundColor != other.unselectedBackgroundColor) {
            return false;
        }
        if (this.selectedBackgroundColor != other.selectedBackgroundColor) {
            return false;
        }
        if (this.unselectedTextColor != other.unselectedTextColor) {
            return false;
        }
        if (this.selectedTextColor != other.selectedTextColor) {
            return false;
        }
        // Float.compare treats two NaN radii as equal and 0.0f as different from -0.0f. This stays
        // consistent with Float.hashCode below.
        return Float.compare(this.cornerRadius, other.cornerRadius) == 0;
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold as LayoutMargin, with the radius last. For example, colors
        // (1,2,3,4) and radius 0f give 31810*31 + 0 = 986110.
        return (((((((Integer.hashCode(this.unselectedBackgroundColor) * 31) +
            Integer.hashCode(this.selectedBackgroundColor)) * 31) +
            Integer.hashCode(this.unselectedTextColor)) * 31) +
            Integer.hashCode(this.selectedTextColor)) * 31) +
            Float.hashCode(this.cornerRadius);
    }

    /**
     * Lists the fields in constructor order, which makes it easy to match output against a
     * constructor call.
     */
    @Override
    public String toString() {
        return "TabPillStyle(unselectedBackgroundColor=" + this.unselectedBackgroundColor + ", selectedBackgroundColor=" + this.selectedBackgroundColor + ", unselectedTextColor=" + this.unselectedTextColor + ", selectedTextColor=" + this.selectedTextColor + ", cornerRadius=" + this.cornerRadius + ")";
    }
}
