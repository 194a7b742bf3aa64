/*
 * Holds twenty-one hard-coded int constants and one string resource id from the generated R class,
 * in an abstract class that cannot be instantiated directly. The literals are inlined into readers
 * at compile time.
 */
package app.ui.styles;

public abstract class ResString {

    public static final int stringId01 = 2131834723;

    public static final int stringId02 = 2131834294;
    public static final int stringId03 = 2131834311;
    public static final int stringId04 = 2131834504;
    public static final int stringId05 = 2131834639;
    public static final int stringId06 = 2131834704;
    public static final int stringId07 = 2131834701;
    public static final int stringId08 = 2131834717;
    public static final int stringId09 = 2131834718;
    public static final int stringId10 = 2131834780;

    public static final int stringId11 = 2131834782;
    public static final int stringId12 = 2131834783;
    /**
     * stringId13 is greater than stringId14, and stringId17 and stringId20 likewise exceed the
     * next name, so suffix order is not value order.
     */
    public static final int stringId13 = 2131834789;
    public static final int stringId14 = 2131834784;
    public static final int stringId15 = 2131834790;
    public static final int stringId16 = 2131834791;
    public static final int stringId17 = 2131834833;
    public static final int stringId18 = 2131834792;
    public static final int stringId19 = 2131834835;
    public static final int stringId20 = 2131834874;

    public static final int stringId21 = 2131834836;

    public static final int defaultStickerText = org.telegram.messenger.R.string.sticker_default_text;
}
