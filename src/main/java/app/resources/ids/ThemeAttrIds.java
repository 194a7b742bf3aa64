/*
 * Nine distinct int constants written in hexadecimal; as compile-time constants they are copied
 * into any class that reads them, so a change needs those callers recompiled.
 */
package app.resources.ids;

public abstract class ThemeAttrIds {

    public static final int attrIdOne = 0x7f040573;
    public static final int attrIdTwo = 0x7f040044;
    public static final int attrIdThree = 0x7f0400fa;
    public static final int attrIdFour = 0x7f040103;
    public static final int attrIdFive = 0x7f0401d2;
    public static final int attrIdSix = 0x7f040411;
    public static final int attrIdSeven = 0x7f04040f;
    public static final int attrIdEight = 0x7f040437;
    public static final int attrIdNine = 0x7f040466;

}
