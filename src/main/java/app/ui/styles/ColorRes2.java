/*
 * Groups sixteen int constants in an abstract class that cannot be instantiated directly. Each one
 * is a compile-time constant, so its value is copied into every class that reads it, and changing
 * it means recompiling those readers.
 */
package app.ui.styles;

public abstract class ColorRes2 {

    public static final int colorId01 = 2131100458;

    public static final int colorId02 = 2131099802;
    public static final int colorId03 = 2131099883;
    public static final int colorId04 = 2131099884;
    public static final int colorId05 = 2131099885;
    /**
     * Suffix order is not value order: colorId06 is below colorId01, and colorId14 is smaller than
     * colorId13.
     */
    public static final int colorId06 = 2131100453;
    public static final int colorId07 = 2131099886;
    public static final int colorId08 = 2131100454;
    public static final int colorId09 = 2131100455;
    public static final int colorId10 = 2131100459;

    public static final int colorId11 = 2131100460;
    public static final int colorId12 = 2131100461;
    public static final int colorId13 = 2131100463;
    public static final int colorId14 = 2131100462;
    public static final int colorId15 = 2131100464;
    public static final int colorId16 = 2131100467;

}
