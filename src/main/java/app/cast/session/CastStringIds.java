/*
 * Publishes fourteen integer constants, each copied in the static initializer from a local of the
 * same number.
 */
package app.cast.session;

abstract public class CastStringIds {
    public static final int stringId1;
    public static final int stringId2;
    public static final int stringId3;
    public static final int stringId4;
    public static final int stringId5;
    public static final int stringId6;
    public static final int stringId7;
    public static final int stringId8;
    public static final int stringId9;
    public static final int stringId10;
    public static final int stringId11;
    public static final int stringId12;
    public static final int stringId13;
    public static final int stringId14;

    static {
        // Each stringIdN takes idN. The numbering does not follow numeric order: stringId2
        // (2131834317) is smaller than stringId1 (2131834346).
        final int id1 = 2131834346;
        final int id2 = 2131834317;
        final int id3 = 2131834321;
        final int id4 = 2131834331;
        final int id5 = 2131834332;
        final int id6 = 2131834343;
        final int id7 = 2131834333;
        final int id8 = 2131834344;
        final int id9 = 2131834345;
        final int id10 = 2131834347;
        final int id11 = 2131834349;
        final int id12 = 2131834350;
        final int id13 = 2131834595;
        final int id14 = 2131834352;

        // These fields are assigned in the static block, not at declaration, so they are not
        // compile-time constants and are read at run time after class initialization.
        stringId1 = id1;
        stringId2 = id2;
        stringId3 = id3;
        stringId4 = id4;
        stringId5 = id5;
        stringId6 = id6;
        stringId7 = id7;
        stringId8 = id8;
        stringId9 = id9;
        stringId10 = id10;
        stringId11 = id11;
        stringId12 = id12;
        stringId13 = id13;
        stringId14 = id14;
    }
}
