/*
 * Holds four static integer arrays and four index constants, all filled once in the static
 * initializer when the class is first used.
 */
package app.cast.session;

abstract public class CastAttrIds {
    /**
     * final fixes only each array reference; the elements of these public arrays can still be
     * overwritten by any caller.
     */
    public static final int[] attrIdsA;
    public static final int[] attrIdsB;
    public static final int[] attrIdsC;
    public static final int[] attrIdsD;

    public static final int attrIndex0;
    public static final int attrIndex18;
    public static final int attrIndex20;
    public static final int attrIndex23;

    static {
        // attrIdsA has 27 entries, attrIdsB 6, attrIdsC 20 and attrIdsD 3. A and C share several
        // values, such as 2130968786 and 2130968818.
        attrIdsA = new int[] {
                2130968776,
                2130968777,
                2130968778,
                2130968779,
                2130968780,
                2130968781,
                2130968782,
                2130968786,
                2130968789,
                2130968790,
                2130968791,
                2130968792,
                2130968796,
                2130968801,
                2130968804,
                2130968805,
                2130968806,
                2130968808,
                2130968809,
                2130968810,
                2130968811,
                2130968812,
                2130968813,
                2130968814,
                2130968816,
                2130968817,
                2130968818
        };

        attrIdsB = new int[] {
                2130968784,
                2130968785,
                2130968787,
                2130968788,
                2130968795,
                2130968820
        };

        attrIdsC = new int[] {
                2130968783,
                2130968786,
                2130968789,
                2130968790,
                2130968796,
                2130968798,
                2130968799,
                2130968800,
                2130968802,
                2130968804,
                2130968805,
                2130968806,
                2130968807,
                2130968808,
                2130968815,
                2130968816,
                2130968817,
                2130968818,
                2130968819,
                2130968820
        };

        attrIdsD = new int[] {
                2130968793,
                2130968797,
                2130968803
        };

        // An index is only in bounds for arrays longer than it. attrIndex23 and attrIndex20 fit
        // only attrIdsA (27 entries). attrIndex18 fits attrIdsA and attrIdsC (20 entries).
        // attrIndex0 fits all four. These fields are assigned in the static block rather than at
        // declaration, so they are not compile-time constants, and reading them starts class
        // initialization.
        attrIndex0 = 0;
        attrIndex18 = 18;
        attrIndex20 = 20;
        attrIndex23 = 23;
    }
}
