/*
 * Holds fifty-six int arrays and fourteen int constants, all public, static and final, with no
 * methods, so other classes only read these values. Every non-empty array lists distinct values in
 * strictly ascending order, and many arrays share values or runs of values, two pairs being exact
 * copies. The class is abstract and cannot be instantiated directly; reading any array field first
 * runs class initialization, which allocates all fifty-six arrays at once. The scalar constants
 * are compile-time constants that javac copies into each class reading them, so a changed value
 * reaches those classes only after they are recompiled.
 */
package app.resources.ids;

public abstract class StyleableAttrIds {

    /**
     * Twenty-nine entries in rising order; a new value such as 2130969000 would belong between
     * 2130968985 and 2130969004 to keep that order, and the six consecutive values 2130968942 to
     * 2130968947 reappear in attrGroup53.
     */
    public final static int[] attrGroup01 = {
            2130968651,
            2130968658,
            2130968659,
            2130968942,
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968947,
            2130968985,
            2130969004,
            2130969005,
            2130969043,
            2130969161,
            2130969168,
            2130969174,
            2130969175,
            2130969179,
            2130969198,
            2130969220,
            2130969377,
            2130969524,
            2130969585,
            2130969593,
            2130969594,
            2130969798,
            2130969802,
            2130969952,
            2130969966
    };

    /**
     * Its only value is also the first element of attrGroup32.
     */
    public final static int[] attrGroup02 = {
            16842931
    };

    /**
     * Single value that occurs in no other array of this class.
     */
    public final static int[] attrGroup03 = {
            16843071
    };

    /**
     * Length 0: a loop over it runs no times and any index throws ArrayIndexOutOfBoundsException;
     * attrGroup11 is likewise empty yet a separate array object, so attrGroup04 == attrGroup11 is
     * false.
     */
    public final static int[] attrGroup04 = {
    };

    /**
     * Six entries; every one except 2130968877 also appears in attrGroup01, in the same relative
     * order.
     */
    public final static int[] attrGroup05 = {
            2130968651,
            2130968658,
            2130968877,
            2130969161,
            2130969802,
            2130969966
    };

    /**
     * Both values appear in no other array here.
     */
    public final static int[] attrGroup06 = {
            2130969072,
            2130969204
    };

    /**
     * Eight entries; the smaller value 16842994 comes first by numeric order alone, and it appears
     * again in attrGroup56.
     */
    public final static int[] attrGroup07 = {
            16842994,
            2130968735,
            2130968736,
            2130969365,
            2130969366,
            2130969520,
            2130969679,
            2130969681
    };

    /**
     * Same six values in the same order as attrGroup49, but a separate array, so == between them
     * is false while java.util.Arrays.equals returns true.
     */
    public final static int[] attrGroup08 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * 16843161 here is also attrGroup10's first value and attrGroup50's only one; 16842960 recurs
     * in attrGroup27, attrGroup34, attrGroup35 and attrGroup56.
     */
    public final static int[] attrGroup09 = {
            16842960,
            16843161
    };

    /**
     * The last three values are consecutive, 16843849 to 16843851.
     */
    public final static int[] attrGroup10 = {
            16843161,
            16843849,
            16843850,
            16843851
    };

    public final static int[] attrGroup11 = {
    };

    /**
     * Shares 16843033, 2130969711 and 2130969950 with attrGroup42; 2130969951 occurs only here.
     */
    public final static int[] attrGroup12 = {
            16843033,
            2130969711,
            2130969950,
            2130969951
    };

    /**
     * 16843074 is also in attrGroup51; the other three run consecutively from 2130969945.
     */
    public final static int[] attrGroup13 = {
            16843074,
            2130969945,
            2130969946,
            2130969947
    };

    /**
     * Identical in content and order to attrGroup44; its first value, 16842804, also opens
     * attrGroup15.
     */
    public final static int[] attrGroup14 = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    /**
     * Twenty-two entries; four of them, 2130969135, 2130969145, 2130969866 and 2130969921, are
     * exactly the last four of attrGroup52.
     */
    public final static int[] attrGroup15 = {
            16842804,
            2130968645,
            2130968646,
            2130968647,
            2130968648,
            2130968649,
            2130969022,
            2130969023,
            2130969024,
            2130969025,
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969047,
            2130969102,
            2130969135,
            2130969145,
            2130969259,
            2130969356,
            2130969866,
            2130969921
    };

    /**
     * The largest array, 127 entries, so valid indexes run 0 to 126; consecutive runs such as the
     * thirteen values 2130968578 to 2130968590 sit beside gaps, and 2130968591, absent here, is in
     * attrGroup35.
     */
    public final static int[] attrGroup16 = {
            16842839,
            16842926,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968614,
            2130968615,
            2130968616,
            2130968617,
            2130968618,
            2130968644,
            2130968710,
            2130968728,
            2130968729,
            2130968730,
            2130968731,
            2130968732,
            2130968738,
            2130968739,
            2130968826,
            2130968835,
            2130968890,
            2130968891,
            2130968892,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968914,
            2130968916,
            2130968927,
            2130968957,
            2130969001,
            2130969002,
            2130969003,
            2130969010,
            2130969016,
            2130969034,
            2130969035,
            2130969040,
            2130969041,
            2130969042,
            2130969174,
            2130969192,
            2130969361,
            2130969362,
            2130969363,
            2130969364,
            2130969367,
            2130969368,
            2130969369,
            2130969370,
            2130969371,
            2130969372,
            2130969373,
            2130969374,
            2130969375,
            2130969553,
            2130969554,
            2130969555,
            2130969584,
            2130969586,
            2130969615,
            2130969617,
            2130969618,
            2130969619,
            2130969654,
            2130969655,
            2130969656,
            2130969657,
            2130969701,
            2130969702,
            2130969810,
            2130969889,
            2130969891,
            2130969892,
            2130969893,
            2130969895,
            2130969896,
            2130969897,
            2130969898,
            2130969909,
            2130969910,
            2130969970,
            2130969971,
            2130969975,
            2130969976,
            2130970019,
            2130970039,
            2130970040,
            2130970041,
            2130970042,
            2130970043,
            2130970044,
            2130970045,
            2130970046,
            2130970047,
            2130970048
    };

    /**
     * Single value found in no other array.
     */
    public final static int[] attrGroup17 = {
            2130968621
    };

    public final static int[] attrGroup18 = {
            2130969600,
            2130969668
    };

    /**
     * 16843016 followed by three consecutive values, 2130968823 to 2130968825.
     */
    public final static int[] attrGroup19 = {
            16843016,
            2130968823,
            2130968824,
            2130968825
    };

    /**
     * Eighteen entries, seventeen of them also in attrGroup21; only 2130969761 is absent there.
     */
    public final static int[] attrGroup20 = {
            2130969712,
            2130969713,
            2130969717,
            2130969718,
            2130969719,
            2130969720,
            2130969721,
            2130969722,
            2130969742,
            2130969755,
            2130969758,
            2130969759,
            2130969760,
            2130969761,
            2130969762,
            2130969763,
            2130969764,
            2130969767
    };

    /**
     * Twenty-two entries: the seventeen shared with attrGroup20 plus 2130969731, 2130969765,
     * 2130969766, 2130969768 and 2130969769.
     */
    public final static int[] attrGroup21 = {
            2130969712,
            2130969713,
            2130969717,
            2130969718,
            2130969719,
            2130969720,
            2130969721,
            2130969722,
            2130969731,
            2130969742,
            2130969755,
            2130969758,
            2130969759,
            2130969760,
            2130969762,
            2130969763,
            2130969764,
            2130969765,
            2130969766,
            2130969767,
            2130969768,
            2130969769
    };

    /**
     * Its first value, 16843173, is also the first of attrGroup30.
     */
    public final static int[] attrGroup22 = {
            16843173,
            16843551,
            16844359,
            2130968622,
            2130969249
    };

    public final static int[] attrGroup23 = {
            16843015,
            2130968733,
            2130968740,
            2130968741
    };

    public final static int[] attrGroup24 = {
            2130968636,
            2130968639,
            2130968690,
            2130968889,
            2130969026,
            2130969152,
            2130969700,
            2130969933
    };

    /**
     * Eight consecutive values, so each equals the first plus its index: index 3 holds 2130969136
     * + 3 = 2130969139.
     */
    public final static int[] attrGroup25 = {
            2130969136,
            2130969137,
            2130969138,
            2130969139,
            2130969140,
            2130969141,
            2130969142,
            2130969143
    };

    /**
     * Ten entries; 2130969145 also appears in attrGroup15 and attrGroup52, and 2130969144 and
     * 2130969146 flank it here.
     */
    public final static int[] attrGroup26 = {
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

    public final static int[] attrGroup27 = {
            16842755,
            16842960,
            16842961
    };

    /**
     * attrGroup27 with its middle value 16842960 left out.
     */
    public final static int[] attrGroup28 = {
            16842755,
            16842961
    };

    /**
     * Twelve entries ending in the run 16844048 to 16844051; attrGroup30's second value, 16844052,
     * is the next integer after that run.
     */
    public final static int[] attrGroup29 = {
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

    public final static int[] attrGroup30 = {
            16843173,
            16844052
    };

    /**
     * Nine entries; 2130969005 is also in attrGroup01.
     */
    public final static int[] attrGroup31 = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130969005,
            2130969014,
            2130969457,
            2130969675
    };

    public final static int[] attrGroup32 = {
            16842931,
            16842996,
            16842997,
            16843137
    };

    public final static int[] attrGroup33 = {
            16843436,
            16843437
    };

    public final static int[] attrGroup34 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };

    /**
     * Twenty-three entries that include every value of attrGroup34 except 16843232.
     */
    public final static int[] attrGroup35 = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968591,
            2130968611,
            2130968613,
            2130968623,
            2130968941,
            2130969185,
            2130969186,
            2130969534,
            2130969670,
            2130969978
    };

    /**
     * Six consecutive values, 16843052 to 16843057, follow the first entry.
     */
    public final static int[] attrGroup36 = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969591,
            2130969792
    };

    public final static int[] attrGroup37 = {
            16843126,
            16843465,
            2130969542
    };

    public final static int[] attrGroup38 = {
            2130969777
    };

    public final static int[] attrGroup39 = {
            2130969544,
            2130969550
    };

    /**
     * Seventeen entries; 16842970 also appears in attrGroup54.
     */
    public final static int[] attrGroup40 = {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968870,
            2130968932,
            2130968995,
            2130969154,
            2130969187,
            2130969264,
            2130969598,
            2130969599,
            2130969652,
            2130969653,
            2130969797,
            2130969806,
            2130970025
    };

    /**
     * Shares 16842964 and 2130968660 with attrGroup55; each has one value the other lacks,
     * 16843883 here and 2130968661 there.
     */
    public final static int[] attrGroup41 = {
            16842964,
            16843883,
            2130968660
    };

    /**
     * Differs from attrGroup12 by holding 16843041 where that array holds 2130969951.
     */
    public final static int[] attrGroup42 = {
            16843033,
            16843041,
            2130969711,
            2130969950
    };

    public final static int[] attrGroup43 = {
            16843067,
            16843068
    };

    public final static int[] attrGroup44 = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };

    /**
     * Every value here is also in attrGroup52, which adds 16842907, 16843692, 16844165,
     * 2130969135, 2130969145 and 2130969921 to reach sixteen entries.
     */
    public final static int[] attrGroup45 = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16843105,
            16843106,
            16843107,
            16843108,
            2130969866
    };

    /**
     * Thirty-seven entries; after the two smaller values come long consecutive runs, 2130969723 to
     * 2130969729, 2130969732 to 2130969741 and 2130969743 to 2130969756.
     */
    public final static int[] attrGroup46 = {
            16842986,
            16842987,
            2130969712,
            2130969714,
            2130969715,
            2130969716,
            2130969723,
            2130969724,
            2130969725,
            2130969726,
            2130969727,
            2130969728,
            2130969729,
            2130969732,
            2130969733,
            2130969734,
            2130969735,
            2130969736,
            2130969737,
            2130969738,
            2130969739,
            2130969740,
            2130969741,
            2130969743,
            2130969744,
            2130969745,
            2130969746,
            2130969747,
            2130969748,
            2130969749,
            2130969750,
            2130969751,
            2130969752,
            2130969753,
            2130969754,
            2130969755,
            2130969756
    };

    public final static int[] attrGroup47 = {
            2130969344,
            2130969345
    };

    /**
     * 2130969585 also appears in attrGroup01 and attrGroup53.
     */
    public final static int[] attrGroup48 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969585
    };

    /**
     * Equal element by element to attrGroup08.
     */
    public final static int[] attrGroup49 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };

    /**
     * One-element array holding the same value that opens attrGroup10.
     */
    public final static int[] attrGroup50 = {
            16843161
    };

    /**
     * Fourteen entries; 16843074 also appears in attrGroup13.
     */
    public final static int[] attrGroup51 = {
            16843044,
            16843045,
            16843074,
            2130969678,
            2130969704,
            2130969808,
            2130969809,
            2130969811,
            2130969939,
            2130969940,
            2130969941,
            2130969983,
            2130969990,
            2130969991
    };

    public final static int[] attrGroup52 = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969135,
            2130969145,
            2130969866,
            2130969921
    };

    /**
     * Thirty entries; its run 2130968942 to 2130968947 matches one in attrGroup01, as do
     * 2130969377, 2130969585, 2130969798 and 2130969952.
     */
    public final static int[] attrGroup53 = {
            16842927,
            16843072,
            2130968734,
            2130968878,
            2130968879,
            2130968942,
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968947,
            2130969377,
            2130969378,
            2130969449,
            2130969475,
            2130969521,
            2130969522,
            2130969585,
            2130969798,
            2130969800,
            2130969801,
            2130969952,
            2130969957,
            2130969958,
            2130969959,
            2130969960,
            2130969961,
            2130969962,
            2130969964,
            2130969965
    };

    /**
     * 16842970 is shared with attrGroup40.
     */
    public final static int[] attrGroup54 = {
            16842752,
            16842970,
            2130969546,
            2130969549,
            2130969931
    };

    public final static int[] attrGroup55 = {
            16842964,
            2130968660,
            2130968661
    };

    /**
     * 16842994 also opens attrGroup07, and 16842995 follows it directly.
     */
    public final static int[] attrGroup56 = {
            16842960,
            16842994,
            16842995
    };

	/**
	 * Several names share a value, such as the four equal to 0 and the two equal to 1, so a switch
	 * cannot use two same-valued names as separate case labels without a duplicate-label compile
	 * error.
	 */
	public final static int scalarValueA = 0;
	public final static int scalarValueC = 0;
	public final static int scalarValueD = 0;
	public final static int scalarValueK = 0;

	public final static int scalarValueF = 1;
	public final static int scalarValueI = 1;

	public final static int scalarValueB = 2;

	public final static int scalarValueE = 3;

	public final static int scalarValueL = 4;

	/**
	 * Values are neither unique nor contiguous: they run 0, 1, 2, 3, 4, 16, 19, 20, 28 and 29.
	 */
	public final static int scalarValueG = 16;

	public final static int scalarValueH = 19;
	public final static int scalarValueM = 20;

	/**
	 * As constant variables, reading these does not trigger class initialization, so it does not
	 * allocate the arrays above.
	 */
	public final static int scalarValueO = 28;
	public final static int scalarValueJ = 29;

}
