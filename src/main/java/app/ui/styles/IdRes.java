/*
 * Holds seventy-five int constants, viewId01 to viewId75, in an abstract class that cannot be
 * instantiated directly. As compile-time constants they are inlined into every class that reads
 * them, so editing a value here has no effect on readers that are already compiled. The values are
 * distinct, so any of them can serve together as case labels in one switch without a
 * duplicate-label error.
 */
package app.ui.styles;

public abstract class IdRes {

    /**
     * viewId01 stands apart from the groups of ten below it, and its value 2131297016 is one less
     * than viewId10, not the smallest in the class.
     */
    public static final int viewId01 = 2131297016;

    /**
     * viewId02 is 2131296349, the smallest value here, so code must not assume that a higher
     * suffix means a higher value.
     */
    public static final int viewId02 = 2131296349;
    public static final int viewId03 = 2131296666;
    public static final int viewId04 = 2131296818;
    public static final int viewId05 = 2131296838;
    public static final int viewId06 = 2131296877;
    public static final int viewId07 = 2131296839;
    public static final int viewId08 = 2131296879;
    public static final int viewId09 = 2131296902;
    public static final int viewId10 = 2131297017;

    public static final int viewId11 = 2131297020;
    public static final int viewId12 = 2131297021;
    /**
     * viewId13 (2131297025) is greater than viewId14 (2131297022), one of several such swaps
     * within a group, so sorting by value gives a different order from sorting by name.
     */
    public static final int viewId13 = 2131297025;
    public static final int viewId14 = 2131297022;
    public static final int viewId15 = 2131297028;
    public static final int viewId16 = 2131297030;
    public static final int viewId17 = 2131297034;
    public static final int viewId18 = 2131297031;
    public static final int viewId19 = 2131297036;
    public static final int viewId20 = 2131297047;

    public static final int viewId21 = 2131297039;
    public static final int viewId22 = 2131297037;
    public static final int viewId23 = 2131297042;
    public static final int viewId24 = 2131297046;
    public static final int viewId25 = 2131297049;
    public static final int viewId26 = 2131297048;
    public static final int viewId27 = 2131297051;
    public static final int viewId28 = 2131297056;
    public static final int viewId29 = 2131297054;
    public static final int viewId30 = 2131297057;

    public static final int viewId31 = 2131297058;
    /**
     * viewId32 is 2131297187, which falls among viewId39 to viewId46 rather than beside its
     * neighbours.
     */
    public static final int viewId32 = 2131297187;
    public static final int viewId33 = 2131297071;
    public static final int viewId34 = 2131297060;
    public static final int viewId35 = 2131297062;
    public static final int viewId36 = 2131297063;
    public static final int viewId37 = 2131297072;
    public static final int viewId38 = 2131297143;
    public static final int viewId39 = 2131297184;
    public static final int viewId40 = 2131297183;

    public static final int viewId41 = 2131297185;
    public static final int viewId42 = 2131297186;
    public static final int viewId43 = 2131297193;
    public static final int viewId44 = 2131297189;
    public static final int viewId45 = 2131297188;
    public static final int viewId46 = 2131297191;
    public static final int viewId47 = 2131297533;
    public static final int viewId48 = 2131297541;
    public static final int viewId49 = 2131297542;
    public static final int viewId50 = 2131297590;

    public static final int viewId51 = 2131297595;
    public static final int viewId52 = 2131297602;
    public static final int viewId53 = 2131297606;
    public static final int viewId54 = 2131297607;
    public static final int viewId55 = 2131297608;
    public static final int viewId56 = 2131297999;
    public static final int viewId57 = 2131298000;
    public static final int viewId58 = 2131298003;
    public static final int viewId59 = 2131298001;
    public static final int viewId60 = 2131298008;

    public static final int viewId61 = 2131298019;
    /**
     * viewId62 is 2131297536, which lies between viewId47 and viewId48 instead of in the run of
     * values around it.
     */
    public static final int viewId62 = 2131297536;
    public static final int viewId63 = 2131298033;
    public static final int viewId64 = 2131298034;
    public static final int viewId65 = 2131298036;
    public static final int viewId66 = 2131298040;
    public static final int viewId67 = 2131298054;
    public static final int viewId68 = 2131298053;
    public static final int viewId69 = 2131298042;
    public static final int viewId70 = 2131298021;

    public static final int viewId71 = 2131298057;
    public static final int viewId72 = 2131298061;
    public static final int viewId73 = 2131298093;
    public static final int viewId74 = 2131298048;
    public static final int viewId75 = 2131298032;

}
