/*
 * Holds four int margins in final fields. Equality, hashing and the text form all use those four
 * values, so two instances with the same margins can stand in for each other, for example as map
 * keys.
 */
package app.widget;

public final class LayoutMargin {
    private final int bottom;
    private final int left;
    private final int right;
    private final int top;

    /**
     * The parameter order is left, top, right, bottom, which differs from the order the fields are
     * declared in.
     */
    public LayoutMargin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getTop() {
        return this.top;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LayoutMargin)) {
            return false;
        }
        LayoutMargin other = (LayoutMargin) o;
        if (this.left != other.left) {
            return false;
        }
        if (this.top != other.top) {
            return false;
        }
        if (this.right != other.right) {
            return false;
        }
        // Bottom is compared last, so the result is true only when all four sides match.
        return this.bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the sides with multiplier 31 in the order left, top, right, bottom. For example,
        // (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810, so swapping sides changes the hash.
        return (((((Integer.hashCode(this.left) * 31) +
            Integer.hashCode(this.top)) * 31) +
            Integer.hashCode(this.right)) * 31) +
            Integer.hashCode(this.bottom);
    }

    @Override
    public String toString() {
        return "LayoutMargin(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
