/*
 * Holds seventeen int constants in an abstract class that cannot be instantiated directly, and
 * their values are inlined wherever they are read.
 */
package app.ui.styles;

public abstract class LayoutRes {

    /**
     * layoutId01 (2131492984) lies between layoutId09 and layoutId10, and the pairs layoutId06/07
     * and layoutId13/14 are also out of value order.
     */
    public static final int layoutId01 = 2131492984;

    public static final int layoutId02 = 2131492896;
    public static final int layoutId03 = 2131492898;
    public static final int layoutId04 = 2131492900;
    public static final int layoutId05 = 2131492901;
    public static final int layoutId06 = 2131492966;
    public static final int layoutId07 = 2131492952;
    public static final int layoutId08 = 2131492971;
    public static final int layoutId09 = 2131492981;
    public static final int layoutId10 = 2131492986;

    public static final int layoutId11 = 2131493005;
    public static final int layoutId12 = 2131493006;
    public static final int layoutId13 = 2131493009;
    public static final int layoutId14 = 2131493008;
    public static final int layoutId15 = 2131493010;
    public static final int layoutId16 = 2131493012;
    public static final int layoutId17 = 2131493024;
}
