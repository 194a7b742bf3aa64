/*
 * Holds seven fixed integer ID arrays, attrSetA through attrSetG, and named index constants for
 * positions in two of them: indexZero through indexEleven cover the 12 entries of attrSetB, and
 * attrSetCIndexZero through attrSetCIndexNine cover the 10 entries of attrSetC. Every member is
 * static and is set once in the static initializer, so the first read of any member initializes
 * the class.
 */
package app.attrs2;

public abstract class ResourceIds {
    // indices into attrSetB
    public static final int indexOne;
    public static final int indexTwo;
    public static final int indexThree;
    public static final int indexFour;
    public static final int indexFive;
    public static final int indexSix;
    public static final int indexSeven;
    public static final int indexEight;
    public static final int indexNine;
    public static final int indexZero;
    public static final int[] attrSetA;
    public static final int[] attrSetB;
    public static final int[] attrSetC;
    public static final int[] attrSetD;
    public static final int[] attrSetE;
    public static final int[] attrSetF;
    public static final int[] attrSetG;
    /**
     * These two complete the attrSetB indices, so the 12 constants run from 0 to 11, one per
     * entry; for example, attrSetB[indexTen] is 2130969673.
     */
    public static final int indexTen;
    public static final int indexEleven;
    // indices into attrSetC
    public static final int attrSetCIndexZero;
    public static final int attrSetCIndexOne;
    public static final int attrSetCIndexTwo;
    public static final int attrSetCIndexThree;
    public static final int attrSetCIndexFour;
    public static final int attrSetCIndexFive;
    public static final int attrSetCIndexSix;
    public static final int attrSetCIndexSeven;
    public static final int attrSetCIndexEight;
    public static final int attrSetCIndexNine;

    static {
        // These are assigned here rather than at their declarations, so they are not compile-time
        // constants and cannot be used as switch case labels. Each one equals its array position,
        // so inserting or removing an array entry changes which ID it selects.
        indexZero = 0;
        indexOne = 1;
        indexTwo = 2;
        indexThree = 3;
        indexFour = 4;
        indexFive = 5;
        indexSix = 6;
        indexSeven = 7;
        indexEight = 8;
        indexNine = 9;
        indexTen = 10;
        indexEleven = 11;
        attrSetCIndexZero = 0;
        attrSetCIndexOne = 1;
        attrSetCIndexTwo = 2;
        attrSetCIndexThree = 3;
        attrSetCIndexFour = 4;
        attrSetCIndexFive = 5;
        attrSetCIndexSix = 6;
        attrSetCIndexSeven = 7;
        attrSetCIndexEight = 8;
        attrSetCIndexNine = 9;
        // Every array lists its IDs in ascending order, and attrSetA and attrSetG both begin with
        // 16843173.
        attrSetA = new int[]{
                16843173,
                16843551,
                16844359,
                2130968622,
                2130969249
        };
        attrSetB = new int[]{
                2130968619,
                2130968620,
                2130969007,
                2130969008,
                2130969009,
                2130969103,
                2130969104,
                2130969245,
                2130969453,
                2130969672,
                2130969673,
                2130969674
        };
        // attrSetC has ten entries, one for each attrSetCIndex constant; for example,
        // attrSetC[attrSetCIndexNine] is 2130969346.
        attrSetC = new int[]{
                2130969267,
                2130969322,
                2130969323,
                2130969324,
                2130969335,
                2130969336,
                2130969337,
                2130969338,
                2130969340,
                2130969346,
        };
        // attrSetD through attrSetG have no named positions in this class.
        attrSetD = new int[]{
                2130969136,
                2130969137,
                2130969138,
                2130969139,
                2130969140,
                2130969141,
                2130969142,
                2130969143
        };
        attrSetE = new int[]{
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969134,
                2130969144,
                2130969145,
                2130969146,
                2130970003
        };
        attrSetF = new int[]{
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };
        attrSetG = new int[]{
                16843173,
                16844052
        };
    }
}
