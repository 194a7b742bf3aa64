/*
 * Supplies fixed lookup data for reading styled attributes: 388 int constants that give slot
 * numbers from 0 to 64, and 132 int arrays of attribute ids that those slots point into. Nothing
 * here computes anything. A reader pairs one id array with the index constants meant for it and
 * takes the id at each named slot. The arrays are built once, when the class is initialized, and
 * every reader shares the same instances. Because an index is only a slot number, each constant
 * stays correct only while its array keeps its exact order and length.
 */
package app.attrs;

/**
 * Attribute indices and attribute id arrays used when reading styled view attributes.
 */
public abstract class StyleableAttrs
{
    /**
     * Each index is a constant variable with a literal initializer, so Java copies its value into
     * every class that reads it when that class is compiled. A changed value here takes effect
     * only after those readers are recompiled as well. The value is a zero-based slot, so it must
     * be below the length of the array it is read with.
     */
    public final static int attrIndex1 = 0;
    /**
     * Declaration order is not slot order. attrIndex1 through attrIndex8 hold 0, 2, 1, 3, 4, 6, 5,
     * 7, so attrIndex2 names slot 2 while attrIndex3 names slot 1. Go by the number each constant
     * holds, not by its place in this list.
     */
    public final static int attrIndex2 = 2;
    public final static int attrIndex3 = 1;
    public final static int attrIndex4 = 3;
    public final static int attrIndex5 = 4;
    public final static int attrIndex6 = 6;
    public final static int attrIndex7 = 5;
    public final static int attrIndex8 = 7;
    /**
     * The values fall back to 2 here after reaching 7, and similar drops recur all through the
     * list. A number identifies an id only when it is paired with a specific array, so constants
     * from different parts of the list cannot be compared or swapped by value alone.
     */
    public final static int attrIndex9 = 2;
    public final static int attrIndex10 = 0;
    public final static int attrIndex11 = 1;
    public final static int attrIndex12 = 0;
    /**
     * A value of 11 needs an array with at least 12 entries. attrIdsSet1, with 29 entries, can
     * take it. attrIdsSet5 has only 6 entries, so slot 11 would fall outside it.
     */
    public final static int attrIndex13 = 11;
    public final static int attrIndex14 = 4;
    public final static int attrIndex15 = 1;
    public final static int attrIndex16 = 2;
    public final static int attrIndex17 = 3;
    public final static int attrIndex18 = 5;
    public final static int attrIndex19 = 6;
    public final static int attrIndex20 = 8;
    public final static int attrIndex21 = 7;
    public final static int attrIndex22 = 9;
    public final static int attrIndex23 = 10;
    public final static int attrIndex24 = 0;
    public final static int attrIndex25 = 1;
    public final static int attrIndex26 = 0;
    public final static int attrIndex27 = 1;
    public final static int attrIndex28 = 2;
    public final static int attrIndex29 = 3;
    public final static int attrIndex30 = 4;
    public final static int attrIndex31 = 5;
    public final static int attrIndex32 = 6;
    public final static int attrIndex33 = 7;
    public final static int attrIndex34 = 8;
    public final static int attrIndex35 = 9;
    public final static int attrIndex36 = 11;
    public final static int attrIndex37 = 10;
    public final static int attrIndex38 = 12;
    public final static int attrIndex39 = 13;
    public final static int attrIndex40 = 6;
    /**
     * attrIndex41 and attrIndex42 both hold 5. Equal values do not mean the constants can be
     * merged, because slot 5 holds different ids in different arrays: 2130968944 in attrIdsSet1
     * and 2130969966 in attrIdsSet5.
     */
    public final static int attrIndex41 = 5;
    public final static int attrIndex42 = 5;
    /**
     * A value of 23 needs at least 24 entries. In attrIdsSet1, slot 23 holds 2130969593.
     * attrIdsSet17 has only 22 entries, slots 0 to 21, so the same number is out of range there.
     */
    public final static int attrIndex43 = 23;
    public final static int attrIndex44 = 14;
    public final static int attrIndex45 = 11;
    public final static int attrIndex46 = 12;
    public final static int attrIndex47 = 13;
    public final static int attrIndex48 = 16;
    public final static int attrIndex49 = 15;
    public final static int attrIndex50 = 17;
    public final static int attrIndex51 = 18;
    public final static int attrIndex52 = 19;
    public final static int attrIndex53 = 21;
    public final static int attrIndex54 = 22;
    /**
     * At 30 this value is already past the end of attrIdsSet1, whose last slot is 28. It fits only
     * longer arrays, such as attrIdsSet26 with 42 entries, where slot 30 holds 2130968875.
     */
    public final static int attrIndex55 = 30;
    public final static int attrIndex56 = 27;
    public final static int attrIndex57 = 24;
    public final static int attrIndex58 = 28;
    public final static int attrIndex59 = 32;
    public final static int attrIndex60 = 31;
    public final static int attrIndex61 = 33;
    public final static int attrIndex62 = 34;
    public final static int attrIndex63 = 36;
    public final static int attrIndex64 = 35;
    public final static int attrIndex65 = 37;
    public final static int attrIndex66 = 20;
    public final static int attrIndex67 = 39;
    public final static int attrIndex68 = 40;
    public final static int attrIndex69 = 41;
    public final static int attrIndex70 = 26;
    /**
     * Slot 0 exists in every array except the empty attrIdsSet4. For single-entry arrays such as
     * attrIdsSet2, attrIdsSet24 or attrIdsSet43, it is the only valid slot.
     */
    public final static int attrIndex71 = 0;
    public final static int attrIndex72 = 1;
    public final static int attrIndex73 = 2;
    public final static int attrIndex74 = 25;
    public final static int attrIndex75 = 3;
    public final static int attrIndex76 = 4;
    public final static int attrIndex77 = 5;
    public final static int attrIndex78 = 2;
    public final static int attrIndex79 = 0;
    public final static int attrIndex80 = 6;
    public final static int attrIndex81 = 1;
    /**
     * attrIndex82 and attrIndex83 both hold 1, and attrIndex92 and attrIndex93 below both hold 10.
     * As with the earlier pair of 5s, two equal constants name the same id only when they are read
     * against the same array.
     */
    public final static int attrIndex82 = 1;
    public final static int attrIndex83 = 1;
    public final static int attrIndex84 = 2;
    public final static int attrIndex85 = 3;
    public final static int attrIndex86 = 4;
    public final static int attrIndex87 = 29;
    public final static int attrIndex88 = 6;
    public final static int attrIndex89 = 0;
    public final static int attrIndex90 = 8;
    public final static int attrIndex91 = 9;
    public final static int attrIndex92 = 10;
    public final static int attrIndex93 = 10;
    public final static int attrIndex94 = 11;
    public final static int attrIndex95 = 15;
    public final static int attrIndex96 = 12;
    public final static int attrIndex97 = 13;
    public final static int attrIndex98 = 14;
    public final static int attrIndex99 = 16;
    public final static int attrIndex100 = 17;
    public final static int attrIndex101 = 0;
    public final static int attrIndex102 = 18;
    public final static int attrIndex103 = 19;
    public final static int attrIndex104 = 20;
    public final static int attrIndex105 = 22;
    public final static int attrIndex106 = 21;
    /**
     * A run of zeros follows: attrIndex107, attrIndex108 and attrIndex110. Each reads the first id
     * of whatever array it is paired with, for example 2130968651 from attrIdsSet1 or 16842931
     * from attrIdsSet2.
     */
    public final static int attrIndex107 = 0;
    public final static int attrIndex108 = 0;
    public final static int attrIndex109 = 1;
    public final static int attrIndex110 = 0;
    public final static int attrIndex111 = 2;
    public final static int attrIndex112 = 1;
    public final static int attrIndex113 = 3;
    public final static int attrIndex114 = 4;
    public final static int attrIndex115 = 2;
    public final static int attrIndex116 = 11;
    public final static int attrIndex117 = 9;
    public final static int attrIndex118 = 6;
    public final static int attrIndex119 = 10;
    public final static int attrIndex120 = 12;
    public final static int attrIndex121 = 16;
    public final static int attrIndex122 = 0;
    public final static int attrIndex123 = 0;
    public final static int attrIndex124 = 16;
    public final static int attrIndex125 = 0;
    public final static int attrIndex126 = 1;
    public final static int attrIndex127 = 2;
    public final static int attrIndex128 = 0;
    public final static int attrIndex129 = 0;
    public final static int attrIndex130 = 1;
    public final static int attrIndex131 = 15;
    public final static int attrIndex132 = 6;
    public final static int attrIndex133 = 3;
    public final static int attrIndex134 = 4;
    public final static int attrIndex135 = 5;
    public final static int attrIndex136 = 8;
    public final static int attrIndex137 = 7;
    public final static int attrIndex138 = 9;
    public final static int attrIndex139 = 11;
    public final static int attrIndex140 = 10;
    public final static int attrIndex141 = 12;
    public final static int attrIndex142 = 13;
    public final static int attrIndex143 = 0;
    public final static int attrIndex144 = 19;
    public final static int attrIndex145 = 16;
    public final static int attrIndex146 = 20;
    public final static int attrIndex147 = 2;
    public final static int attrIndex148 = 1;
    public final static int attrIndex149 = 3;
    public final static int attrIndex150 = 2;
    public final static int attrIndex151 = 4;
    public final static int attrIndex152 = 6;
    public final static int attrIndex153 = 7;
    public final static int attrIndex154 = 8;
    public final static int attrIndex155 = 17;
    /**
     * attrIndex156 through attrIndex164 use each of 0 to 8 once, with 2 and 3 swapped and 5 and 6
     * swapped. The number a constant holds decides which id it reads, not the numbers of its
     * neighbours, so keep these swaps as they are when editing nearby lines.
     */
    public final static int attrIndex156 = 0;
    public final static int attrIndex157 = 1;
    public final static int attrIndex158 = 3;
    public final static int attrIndex159 = 2;
    public final static int attrIndex160 = 4;
    public final static int attrIndex161 = 6;
    public final static int attrIndex162 = 5;
    public final static int attrIndex163 = 7;
    public final static int attrIndex164 = 8;
    public final static int attrIndex165 = 3;
    public final static int attrIndex166 = 1;
    public final static int attrIndex167 = 0;
    public final static int attrIndex168 = 2;
    public final static int attrIndex169 = 5;
    public final static int attrIndex170 = 4;
    public final static int attrIndex171 = 6;
    public final static int attrIndex172 = 10;
    public final static int attrIndex173 = 11;
    public final static int attrIndex174 = 9;
    /**
     * From attrIndex175 to attrIndex182 the values alternate between 0 and 1. Those are the only
     * slots a two-entry array has, such as attrIdsSet6, attrIdsSet9 or attrIdsSet29, so any index
     * of 2 or more read against one of them would be out of range.
     */
    public final static int attrIndex175 = 0;
    public final static int attrIndex176 = 1;
    public final static int attrIndex177 = 0;
    public final static int attrIndex178 = 1;
    public final static int attrIndex179 = 0;
    public final static int attrIndex180 = 1;
    public final static int attrIndex181 = 0;
    public final static int attrIndex182 = 1;
    public final static int attrIndex183 = 9;
    public final static int attrIndex184 = 2;
    public final static int attrIndex185 = 0;
    public final static int attrIndex186 = 1;
    public final static int attrIndex187 = 0;
    public final static int attrIndex188 = 2;
    public final static int attrIndex189 = 1;
    public final static int attrIndex190 = 1;
    public final static int attrIndex191 = 0;
    public final static int attrIndex192 = 2;
    public final static int attrIndex193 = 3;
    public final static int attrIndex194 = 1;
    public final static int attrIndex195 = 4;
    public final static int attrIndex196 = 0;
    public final static int attrIndex197 = 3;
    public final static int attrIndex198 = 2;
    public final static int attrIndex199 = 4;
    public final static int attrIndex200 = 5;
    public final static int attrIndex201 = 7;
    public final static int attrIndex202 = 6;
    public final static int attrIndex203 = 8;
    public final static int attrIndex204 = 11;
    public final static int attrIndex205 = 12;
    public final static int attrIndex206 = 13;
    public final static int attrIndex207 = 1;
    public final static int attrIndex208 = 0;
    public final static int attrIndex209 = 0;
    public final static int attrIndex210 = 3;
    public final static int attrIndex211 = 4;
    public final static int attrIndex212 = 5;
    public final static int attrIndex213 = 6;
    public final static int attrIndex214 = 7;
    public final static int attrIndex215 = 8;
    public final static int attrIndex216 = 9;
    public final static int attrIndex217 = 11;
    public final static int attrIndex218 = 12;
    public final static int attrIndex219 = 14;
    public final static int attrIndex220 = 13;
    public final static int attrIndex221 = 15;
    public final static int attrIndex222 = 16;
    public final static int attrIndex223 = 8;
    public final static int attrIndex224 = 17;
    public final static int attrIndex225 = 10;
    public final static int attrIndex226 = 18;
    /**
     * attrIndex227 holds 31, so it needs an array with at least 32 entries. attrIdsSet26, with 42
     * entries, qualifies, and its slot 31 holds 2130968876.
     */
    public final static int attrIndex227 = 31;
    public final static int attrIndex228 = 20;
    public final static int attrIndex229 = 10;
    public final static int attrIndex230 = 19;
    public final static int attrIndex231 = 23;
    public final static int attrIndex232 = 22;
    public final static int attrIndex233 = 21;
    public final static int attrIndex234 = 24;
    public final static int attrIndex235 = 26;
    public final static int attrIndex236 = 25;
    public final static int attrIndex237 = 29;
    public final static int attrIndex238 = 33;
    public final static int attrIndex239 = 32;
    public final static int attrIndex240 = 0;
    public final static int attrIndex241 = 3;
    public final static int attrIndex242 = 0;
    public final static int attrIndex243 = 0;
    public final static int attrIndex244 = 0;
    public final static int attrIndex245 = 1;
    public final static int attrIndex246 = 3;
    public final static int attrIndex247 = 2;
    public final static int attrIndex248 = 4;
    public final static int attrIndex249 = 5;
    public final static int attrIndex250 = 28;
    public final static int attrIndex251 = 5;
    public final static int attrIndex252 = 7;
    public final static int attrIndex253 = 8;
    public final static int attrIndex254 = 9;
    public final static int attrIndex255 = 2;
    public final static int attrIndex256 = 1;
    public final static int attrIndex257 = 4;
    public final static int attrIndex258 = 6;
    public final static int attrIndex259 = 2;
    public final static int attrIndex260 = 0;
    public final static int attrIndex261 = 1;
    public final static int attrIndex262 = 3;
    public final static int attrIndex263 = 9;
    public final static int attrIndex264 = 4;
    public final static int attrIndex265 = 7;
    public final static int attrIndex266 = 9;
    public final static int attrIndex267 = 8;
    public final static int attrIndex268 = 10;
    public final static int attrIndex269 = 11;
    public final static int attrIndex270 = 15;
    public final static int attrIndex271 = 13;
    public final static int attrIndex272 = 14;
    public final static int attrIndex273 = 17;
    public final static int attrIndex274 = 16;
    public final static int attrIndex275 = 18;
    public final static int attrIndex276 = 19;
    public final static int attrIndex277 = 20;
    public final static int attrIndex278 = 21;
    public final static int attrIndex279 = 23;
    public final static int attrIndex280 = 24;
    public final static int attrIndex281 = 25;
    public final static int attrIndex282 = 3;
    public final static int attrIndex283 = 1;
    public final static int attrIndex284 = 4;
    public final static int attrIndex285 = 6;
    public final static int attrIndex286 = 5;
    public final static int attrIndex287 = 7;
    public final static int attrIndex288 = 0;
    public final static int attrIndex289 = 30;
    public final static int attrIndex290 = 14;
    public final static int attrIndex291 = 9;
    public final static int attrIndex292 = 8;
    public final static int attrIndex293 = 10;
    public final static int attrIndex294 = 12;
    public final static int attrIndex295 = 0;
    public final static int attrIndex296 = 1;
    public final static int attrIndex297 = 0;
    public final static int attrIndex298 = 3;
    public final static int attrIndex299 = 4;
    public final static int attrIndex300 = 10;
    public final static int attrIndex301 = 7;
    public final static int attrIndex302 = 8;
    public final static int attrIndex303 = 9;
    public final static int attrIndex304 = 12;
    public final static int attrIndex305 = 11;
    public final static int attrIndex306 = 14;
    public final static int attrIndex307 = 17;
    public final static int attrIndex308 = 15;
    public final static int attrIndex309 = 18;
    public final static int attrIndex310 = 19;
    public final static int attrIndex311 = 21;
    public final static int attrIndex312 = 20;
    public final static int attrIndex313 = 13;
    public final static int attrIndex314 = 5;
    public final static int attrIndex315 = 6;
    public final static int attrIndex316 = 7;
    public final static int attrIndex317 = 22;
    public final static int attrIndex318 = 23;
    public final static int attrIndex319 = 25;
    public final static int attrIndex320 = 24;
    public final static int attrIndex321 = 26;
    public final static int attrIndex322 = 27;
    /**
     * attrIndex323 holds 60 and needs at least 61 entries. attrIdsSet61 has 76 entries, with slots
     * up to 75. A shorter list such as attrIdsSet26 (42 entries) cannot take this value.
     */
    public final static int attrIndex323 = 60;
    public final static int attrIndex324 = 39;
    public final static int attrIndex325 = 29;
    public final static int attrIndex326 = 30;
    public final static int attrIndex327 = 7;
    public final static int attrIndex328 = 33;
    public final static int attrIndex329 = 35;
    public final static int attrIndex330 = 38;
    public final static int attrIndex331 = 36;
    public final static int attrIndex332 = 34;
    public final static int attrIndex333 = 40;
    public final static int attrIndex334 = 41;
    public final static int attrIndex335 = 42;
    public final static int attrIndex336 = 44;
    public final static int attrIndex337 = 49;
    public final static int attrIndex338 = 46;
    public final static int attrIndex339 = 45;
    public final static int attrIndex340 = 47;
    public final static int attrIndex341 = 48;
    public final static int attrIndex342 = 51;
    public final static int attrIndex343 = 50;
    public final static int attrIndex344 = 52;
    public final static int attrIndex345 = 54;
    public final static int attrIndex346 = 57;
    public final static int attrIndex347 = 58;
    public final static int attrIndex348 = 59;
    public final static int attrIndex349 = 63;
    public final static int attrIndex350 = 61;
    public final static int attrIndex351 = 62;
    /**
     * At 64 this is the largest value among the index constants, so the array it reads must hold
     * at least 65 ids. attrIdsSet61 (76 entries) and attrIdsSet122 (65 entries) are long enough.
     * Shortening such an array below 65 entries would push this slot out of range.
     */
    public final static int attrIndex352 = 64;
    public final static int attrIndex353 = 0;
    public final static int attrIndex354 = 1;
    public final static int attrIndex355 = 5;
    public final static int attrIndex356 = 2;
    public final static int attrIndex357 = 43;
    public final static int attrIndex358 = 53;
    public final static int attrIndex359 = 6;
    public final static int attrIndex360 = 7;
    /**
     * attrIndex360 and attrIndex361 both hold 7, and attrIndex371 and attrIndex372 below both hold
     * 2. The same pairing rule applies: equal numbers read the same id only from the same array.
     */
    public final static int attrIndex361 = 7;
    public final static int attrIndex362 = 14;
    public final static int attrIndex363 = 37;
    public final static int attrIndex364 = 0;
    public final static int attrIndex365 = 22;
    public final static int attrIndex366 = 5;
    public final static int attrIndex367 = 9;
    public final static int attrIndex368 = 1;
    public final static int attrIndex369 = 2;
    public final static int attrIndex370 = 12;
    public final static int attrIndex371 = 2;
    public final static int attrIndex372 = 2;
    public final static int attrIndex373 = 3;
    public final static int attrIndex374 = 4;
    public final static int attrIndex375 = 3;
    public final static int attrIndex376 = 15;
    public final static int attrIndex377 = 1;
    public final static int attrIndex378 = 1;
    public final static int attrIndex379 = 2;
    public final static int attrIndex380 = 14;
    public final static int attrIndex381 = 2;
    public final static int attrIndex382 = 8;
    public final static int attrIndex383 = 31;
    public final static int attrIndex384 = 16;
    public final static int attrIndex385 = 32;
    public final static int attrIndex386 = 15;
    /**
     * The list ends with attrIndex387 = 6 and attrIndex388 = 1. Like every index above, each must
     * stay below the length of its array, so reading slot 6 needs at least 7 entries.
     */
    public final static int attrIndex387 = 6;
    public final static int attrIndex388 = 1;
    /**
     * The array fields are set when the class is initialized, so all readers share one array
     * object. They are not constant variables, so callers read them through this class at run
     * time. attrIdsSet1 has 29 entries, slots 0 to 28. Its slot 12 holds 2130969043, which sits at
     * slot 0 in attrIdsSet43 and at slot 1 in attrIdsSet44. An index written for one array
     * therefore cannot be reused with another, even when both contain the same id.
     */
    public final static int attrIdsSet1[] = new int[] {
            2130968651, 2130968658, 2130968659, 2130968942, 2130968943, 2130968944, 2130968945,
            2130968946, 2130968947, 2130968985, 2130969004, 2130969005, 2130969043, 2130969161, 2130969168,
            2130969174, 2130969175, 2130969179, 2130969198, 2130969220, 2130969377, 2130969524, 2130969585,
            2130969593, 2130969594, 2130969798, 2130969802, 2130969952, 2130969966 };
    /**
     * With a single entry, slot 0 is the only valid index. The same id, 16842931, also opens
     * attrIdsSet40, attrIdsSet63 and attrIdsSet94, at slot 0 each time.
     */
    public final static int attrIdsSet2[] = new int[] {
            16842931 };
    /**
     * 16843071 is at slot 0 here and in attrIdsSet25. It is at slot 4 in attrIdsSet125 and at slot
     * 11 in attrIdsSet35 and attrIdsSet38. The slot an id occupies depends entirely on which array
     * is read.
     */
    public final static int attrIdsSet3[] = new int[] {
            16843071 };
    /**
     * This array has length zero. No index constant is a valid slot in it, and a loop over it runs
     * no iterations.
     */
    public final static int attrIdsSet4[] = new int[] {
    };
    /**
     * attrIdsSet5 shares its first two ids with attrIdsSet1 at the same slots, 0 and 1, and then
     * the two diverge. 2130969161 is at slot 3 here and at slot 13 in attrIdsSet1, so a matching
     * start does not make later slots interchangeable.
     */
    public final static int attrIdsSet5[] = new int[] {
            2130968651, 2130968658, 2130968877, 2130969161, 2130969802, 2130969966 };
    public final static int attrIdsSet6[] = new int[] {
            2130969072, 2130969204 };
    /**
     * The eight entries, slots 0 to 7, run in ascending numeric order, as in attrIdsSet1.
     * Inserting an id anywhere moves every later id up one slot, so any index that named one of
     * those later ids would then read a different one.
     */
    public final static int attrIdsSet7[] = new int[] {
            16842994, 2130968735, 2130968736, 2130969365, 2130969366, 2130969520, 2130969679,
            2130969681 };
    /**
     * attrIdsSet8 holds the same six ids, in the same order, as attrIdsSet113, but the two are
     * separate array objects. An edit to one is not seen through the other.
     */
    public final static int attrIdsSet8[] = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * 16843161 is at slot 1 here but at slot 0 in attrIdsSet10 and attrIdsSet114, so the slot for
     * this id depends on which of these arrays is read.
     */
    public final static int attrIdsSet9[] = new int[] {
            16842960, 16843161 };
    public final static int attrIdsSet10[] = new int[] {
            16843161, 16843849, 16843850, 16843851 };
    public final static int attrIdsSet11[] = new int[] {
            16842964, 16843919, 16844096, 2130969043, 2130969074, 2130969353, 2130969354, 2130969784 };
    public final static int attrIdsSet12[] = new int[] {
            2130969778, 2130969779, 2130969781, 2130969782 };
    public final static int attrIdsSet13[] = new int[] {
            2130969341, 2130969342, 2130969343 };
    public final static int attrIdsSet14[] = new int[] {
            16843033, 2130969711, 2130969950, 2130969951 };
    public final static int attrIdsSet15[] = new int[] {
            16843074, 2130969945, 2130969946, 2130969947 };
    public final static int attrIdsSet16[] = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * 22 entries, slots 0 to 21. The first id, 16842804, also opens attrIdsSet16, attrIdsSet26,
     * attrIdsSet79, attrIdsSet123 and attrIdsSet125, so slot 0 reads that id from each of them.
     */
    public final static int attrIdsSet17[] = new int[] {
            16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969022,
            2130969023, 2130969024, 2130969025, 2130969027, 2130969028, 2130969029, 2130969030, 2130969047,
            2130969102, 2130969135, 2130969145, 2130969259, 2130969356, 2130969866, 2130969921 };
    /**
     * One of the longest lists. Its two smaller ids come first and the larger ones follow in
     * ascending order. Almost every slot lies after the start, so inserting or removing an id near
     * the front would shift nearly all positions, and each index aimed at this array beyond that
     * point would then name a different id.
     */
    public final static int attrIdsSet18[] = new int[] {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968644,
            2130968710, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968738, 2130968739,
            2130968826, 2130968835, 2130968890, 2130968891, 2130968892, 2130968894, 2130968895, 2130968896,
            2130968897, 2130968914, 2130968916, 2130968927, 2130968957, 2130969001, 2130969002, 2130969003,
            2130969010, 2130969016, 2130969034, 2130969035, 2130969040, 2130969041, 2130969042, 2130969174,
            2130969192, 2130969361, 2130969362, 2130969363, 2130969364, 2130969367, 2130969368, 2130969369,
            2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969553, 2130969554,
            2130969555, 2130969584, 2130969586, 2130969615, 2130969617, 2130969618, 2130969619, 2130969654,
            2130969655, 2130969656, 2130969657, 2130969701, 2130969702, 2130969810, 2130969889, 2130969891,
            2130969892, 2130969893, 2130969895, 2130969896, 2130969897, 2130969898, 2130969909, 2130969910,
            2130969970, 2130969971, 2130969975, 2130969976, 2130970019, 2130970039, 2130970040, 2130970041,
            2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048 };
    public final static int attrIdsSet19[] = new int[] {
            2130968652, 2130968662, 2130968663, 2130968665, 2130968666, 2130968667, 2130969176,
            2130969177, 2130969450, 2130969533, 2130970017, 2130970018 };
    public final static int attrIdsSet20[] = new int[] {
            16843065, 2130969166, 2130969199, 2130969481, 2130969669, 2130969671, 2130969984,
            2130969987, 2130969989 };
    /**
     * Twelve entries, slots 0 to 11. Slots 9, 10 and 11 hold 2130969545, 2130969547 and
     * 2130969548, the same three ids that fill slots 0 to 2 of attrIdsSet55.
     */
    public final static int attrIdsSet21[] = new int[] {
            2130968660, 2130969043, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097,
            2130969169, 2130969523, 2130969545, 2130969547, 2130969548 };
    public final static int attrIdsSet22[] = new int[] {
            16843072, 2130969214 };
    /**
     * Slots 13 to 16 hold the four ids of attrIdsSet55 in the same order, so slot 13 here matches
     * slot 0 there. An index must still be taken for the array actually being read.
     */
    public final static int attrIdsSet23[] = new int[] {
            16843039, 16843040, 16843840, 2130968660, 2130968697, 2130968698, 2130968699, 2130968700,
            2130968701, 2130968703, 2130968704, 2130968705, 2130969153, 2130969545, 2130969547, 2130969548,
            2130969551, 2130969663, 2130969666 };
    /**
     * One entry, so only slot 0 is valid.
     */
    public final static int attrIdsSet24[] = new int[] {
            2130968621 };
    public final static int attrIdsSet25[] = new int[] {
            16843071, 16843072, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764,
            2130968948, 2130968949, 2130968951, 2130968952, 2130968954 };
    /**
     * 42 entries, slots 0 to 41. The pair 2130969663 and 2130969666 sits at slots 37 and 38 here,
     * at slots 0 and 1 in attrIdsSet77, and at slots 27 and 28 in attrIdsSet94.
     */
    public final static int attrIdsSet26[] = new int[] {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968829, 2130968830,
            2130968833, 2130968834, 2130968836, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842,
            2130968843, 2130968844, 2130968845, 2130968846, 2130968851, 2130968852, 2130968853, 2130968855,
            2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130969057,
            2130969167, 2130969180, 2130969184, 2130969630, 2130969663, 2130969666, 2130969676, 2130969911,
            2130969926 };
    public final static int attrIdsSet27[] = new int[] {
            2130968828, 2130968847, 2130968848, 2130968849, 2130969660, 2130969682, 2130969683 };
    public final static int attrIdsSet28[] = new int[] {
            2130969200, 2130969202, 2130969203 };
    public final static int attrIdsSet29[] = new int[] {
            2130968866, 2130968869 };
    public final static int attrIdsSet30[] = new int[] {
            2130968867, 2130969438, 2130969661 };
    /**
     * 23 entries, slots 0 to 22, so an index of 23 or more, such as attrIndex43, falls outside
     * this array.
     */
    public final static int attrIdsSet31[] = new int[] {
            2130968881, 2130968882, 2130968883, 2130968955, 2130969076, 2130969077, 2130969078,
            2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969092, 2130969147, 2130969454,
            2130969649, 2130969651, 2130969785, 2130969952, 2130969954, 2130969956, 2130969963, 2130969969 };
    public final static int attrIdsSet32[] = new int[] {
            2130969271, 2130969272 };
    public final static int attrIdsSet33[] = new int[] {
            16843173, 16843551, 16844359, 2130968622, 2130969249 };
    public final static int attrIdsSet34[] = new int[] {
            16843015, 2130968733, 2130968740, 2130968741 };
    /**
     * Slots 0 to 12 here match attrIdsSet38 id for id. attrIdsSet38 then inserts 16843189 and
     * 16843190, so 16843551 is at slot 13 here but at slot 15 there, and the shared ids after that
     * point stay offset between the two lists.
     */
    public final static int attrIdsSet35[] = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968628,
            2130968691, 2130968692, 2130968693, 2130968822, 2130968937, 2130968938, 2130969021, 2130969115,
            2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130, 2130969131, 2130969132,
            2130969133, 2130969155, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
            2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
            2130969320, 2130969321, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
            2130969331, 2130969334, 2130969347, 2130969514, 2130969515, 2130969561, 2130969577, 2130969582,
            2130969595, 2130969596, 2130969597, 2130969992, 2130969994, 2130969996, 2130970024 };
    /**
     * This list also begins with 16842948, but its slot 1 is 16842965 where attrIdsSet35 and
     * attrIdsSet38 have 16842960. Its slots therefore stop lining up with theirs from slot 1
     * onward.
     */
    public final static int attrIdsSet36[] = new int[] {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968691, 2130968692, 2130968693,
            2130968822, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968934, 2130968937,
            2130968938, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
            2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130,
            2130969131, 2130969132, 2130969133, 2130969155, 2130969265, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969317, 2130969318, 2130969320, 2130969321, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969334, 2130969339, 2130969347 };
    public final static int attrIdsSet37[] = new int[] {
            2130968940, 2130969581 };
    /**
     * Besides the two extra ids near the front, this list leaves out 2130969291 and 2130969314,
     * which attrIdsSet35 contains. The slot offset between the two arrays changes again at each of
     * those points.
     */
    public final static int attrIdsSet38[] = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968627, 2130968628, 2130968691, 2130968692, 2130968693, 2130968822, 2130968933, 2130968937,
            2130968938, 2130968999, 2130969021, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
            2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969155, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969320, 2130969321, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969334, 2130969347, 2130969514, 2130969515, 2130969561,
            2130969577, 2130969582, 2130969597, 2130969994, 2130969996 };
    /**
     * Two entries, slots 0 and 1.
     */
    public final static int attrIdsSet39[] = new int[] {
            2130969248, 2130969783 };
    public final static int attrIdsSet40[] = new int[] {
            16842931, 2130969268, 2130969269, 2130969270, 2130969319, 2130969332, 2130969333 };
    /**
     * Eleven entries, slots 0 to 10.
     */
    public final static int attrIdsSet41[] = new int[] {
            2130968642, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
            2130968986, 2130968987, 2130968988, 2130969479 };
    public final static int attrIdsSet42[] = new int[] {
            2130968636, 2130968639, 2130968690, 2130968889, 2130969026, 2130969152, 2130969700,
            2130969933 };
    public final static int attrIdsSet43[] = new int[] {
            2130969043 };
    /**
     * Six entries. 2130969043 is at slot 1 here, at slot 0 in attrIdsSet43, and at slot 4 in
     * attrIdsSet46.
     */
    public final static int attrIdsSet44[] = new int[] {
            2130968880, 2130969043, 2130969084, 2130969167, 2130969676, 2130969680 };
    /**
     * attrIdsSet45 and attrIdsSet47 both start with 2130968695. attrIdsSet45 adds 2130968696 at
     * slot 1, a slot that the single-entry attrIdsSet47 does not have.
     */
    public final static int attrIdsSet45[] = new int[] {
            2130968695, 2130968696 };
    /**
     * 17 entries, slots 0 to 16. Slot 4 holds 2130969043.
     */
    public final static int attrIdsSet46[] = new int[] {
            16842766, 2130968660, 2130968661, 2130968709, 2130969043, 2130969057, 2130969098,
            2130969099, 2130969167, 2130969178, 2130969452, 2130969592, 2130969630, 2130969663, 2130969666,
            2130969676, 2130970013 };
    public final static int attrIdsSet47[] = new int[] {
            2130968695 };
    public final static int attrIdsSet48[] = new int[] {
            2130969231, 2130969357 };
    public final static int attrIdsSet49[] = new int[] {
            2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
            2130969143 };
    /**
     * Ten entries, slots 0 to 9.
     */
    public final static int attrIdsSet50[] = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969134, 2130969144, 2130969145,
            2130969146, 2130970003 };
    public final static int attrIdsSet51[] = new int[] {
            16843017, 16843264, 2130969148 };
    /**
     * Twelve entries in ascending order, slots 0 to 11.
     */
    public final static int attrIdsSet52[] = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051 };
    public final static int attrIdsSet53[] = new int[] {
            16843173, 16844052 };
    public final static int attrIdsSet54[] = new int[] {
            2130968624, 2130968706, 2130968727, 2130968956, 2130968976, 2130969193, 2130969194,
            2130969195, 2130969196, 2130969543, 2130969636, 2130969637, 2130969638, 2130970026 };
    /**
     * Four entries, slots 0 to 3. The same ids appear at slots 13 to 16 of attrIdsSet23, and the
     * first three also appear at slots 9 to 11 of attrIdsSet21.
     */
    public final static int attrIdsSet55[] = new int[] {
            2130969545, 2130969547, 2130969548, 2130969551 };
    /**
     * Slots 0 to 9 here hold 16843551 through 16843560. attrIdsSet126 starts at 16843552, so each
     * of those shared ids is one slot lower in attrIdsSet126.
     */
    public final static int attrIdsSet56[] = new int[] {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968978, 2130969151, 2130969514, 2130969516, 2130969992, 2130969994,
            2130969996 };
    /**
     * attrIdsSet57 and attrIdsSet59 both have 21 entries and agree on slots 0 to 15. attrIdsSet59
     * then has 2130970027 at slot 16, where this list has 2130970028, so from that point every
     * shared id is one slot higher in attrIdsSet59. Only this list holds 2130970032, at slot 20.
     */
    public final static int attrIdsSet57[] = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968978, 2130969151, 2130969514, 2130969516, 2130969994, 2130969996, 2130970028,
            2130970029, 2130970030, 2130970031, 2130970032 };
    public final static int attrIdsSet58[] = new int[] {
            2130968978, 2130969021, 2130969151, 2130969246, 2130969516, 2130969561, 2130969563,
            2130969564, 2130969565, 2130969566, 2130969684, 2130969994 };
    /**
     * Slot 20 here holds 2130970031, which sits at slot 19 in attrIdsSet57. The same number
     * therefore reads different ids from the two arrays.
     */
    public final static int attrIdsSet59[] = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968978, 2130969151, 2130969514, 2130969516, 2130969994, 2130969996, 2130970027,
            2130970028, 2130970029, 2130970030, 2130970031 };
    /**
     * Thirteen entries, slots 0 to 12.
     */
    public final static int attrIdsSet60[] = new int[] {
            2130969151, 2130969516, 2130969517, 2130969518, 2130969535, 2130969537, 2130969538,
            2130969998, 2130969999, 2130970000, 2130970021, 2130970022, 2130970023 };
    /**
     * 76 entries, slots 0 to 75, enough for the largest index values, 60 and 64.
     */
    public final static int attrIdsSet61[] = new int[] {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968691, 2130968692, 2130968693, 2130968822, 2130968937, 2130968938, 2130969155, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
            2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
            2130969306, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
            2130969315, 2130969316, 2130969317, 2130969318, 2130969320, 2130969321, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969334, 2130969347, 2130969451,
            2130969456, 2130969480, 2130969484 };
    /**
     * 16842948 opens attrIdsSet35, attrIdsSet36, attrIdsSet38, attrIdsSet61 and attrIdsSet131.
     * Here it sits at slot 1, because 16842927 comes before it.
     */
    public final static int attrIdsSet62[] = new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969005, 2130969014, 2130969457,
            2130969675 };
    public final static int attrIdsSet63[] = new int[] {
            16842931, 16842996, 16842997, 16843137 };
    public final static int attrIdsSet64[] = new int[] {
            2130969197, 2130969201 };
    public final static int attrIdsSet65[] = new int[] {
            16843436, 16843437 };
    public final static int attrIdsSet66[] = new int[] {
            2130968653, 2130968654, 2130968655, 2130968656 };
    public final static int attrIdsSet67[] = new int[] {
            2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415 };
    public final static int attrIdsSet68[] = new int[] {
            16843296 };
    public final static int attrIdsSet69[] = new int[] {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661,
            2130968964, 2130969043, 2130969179, 2130969181, 2130969182, 2130969183, 2130969185, 2130969186,
            2130969630, 2130969663, 2130969666, 2130969786, 2130969787 };
    public final static int attrIdsSet70[] = new int[] {
            2130968827, 2130969660, 2130969683 };
    public final static int attrIdsSet71[] = new int[] {
            16843277, 2130968990, 2130968991, 2130968992, 2130968993, 2130969531, 2130969616,
            2130970054, 2130970055, 2130970056 };
    public final static int attrIdsSet72[] = new int[] {
            16843191, 16843192, 16843193, 16843194, 2130969212, 2130969224, 2130969225, 2130969232,
            2130969233, 2130969237 };
    public final static int attrIdsSet73[] = new int[] {
            16843237, 2130968761, 2130968829, 2130968831, 2130968832, 2130968833, 2130969630, 2130969663,
            2130969666, 2130969780, 2130969786, 2130969787 };
    /**
     * attrIdsSet74 and attrIdsSet76 hold the same two ids in the same order but are separate
     * objects. 2130970014 is at slot 1 in both and at slot 0 in attrIdsSet117.
     */
    public final static int attrIdsSet74[] = new int[] {
            2130968740, 2130970014 };
    public final static int attrIdsSet75[] = new int[] {
            2130969006, 2130969011, 2130969012, 2130969015 };
    public final static int attrIdsSet76[] = new int[] {
            2130968740, 2130970014 };
    /**
     * Two entries. The same pair appears at higher slots in longer arrays such as attrIdsSet26
     * (slots 37 and 38) and attrIdsSet94 (slots 27 and 28).
     */
    public final static int attrIdsSet77[] = new int[] {
            2130969663, 2130969666 };
    /**
     * attrIdsSet78 and attrIdsSet79 differ only at slot 0. Slots 1 and 2 hold the same ids in
     * both, so an index of 1 or 2 reads the same id from either array, while an index of 0 does
     * not.
     */
    public final static int attrIdsSet78[] = new int[] {
            16843958, 16844159, 2130969356 };
    public final static int attrIdsSet79[] = new int[] {
            16842804, 16844159, 2130969356 };
    public final static int attrIdsSet80[] = new int[] {
            2130968868, 2130969247 };
    public final static int attrIdsSet81[] = new int[] {
            2130969523, 2130969799, 2130969953 };
    public final static int attrIdsSet82[] = new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * 23 entries, slots 0 to 22.
     */
    public final static int attrIdsSet83[] = new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968941,
            2130969185, 2130969186, 2130969534, 2130969670, 2130969978 };
    public final static int attrIdsSet84[] = new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969591, 2130969792 };
    public final static int attrIdsSet85[] = new int[] {
            2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490 };
    public final static int attrIdsSet86[] = new int[] {
            2130968627, 2130968628, 2130969021, 2130969513, 2130969515, 2130969561, 2130969595,
            2130969596, 2130969597, 2130969994 };
    public final static int attrIdsSet87[] = new int[] {
            2130969536, 2130969539 };
    public final static int attrIdsSet88[] = new int[] {
            2130968634, 2130968977, 2130969265, 2130969491, 2130969514, 2130969677 };
    public final static int attrIdsSet89[] = new int[] {
            2130968994, 2130969266 };
    public final static int attrIdsSet90[] = new int[] {
            2130969863, 2130969864, 2130969865 };
    public final static int attrIdsSet91[] = new int[] {
            16843093, 16843097, 16843173, 2130969402, 2130969663 };
    public final static int attrIdsSet92[] = new int[] {
            2130968660, 2130969043, 2130969210, 2130969211, 2130969216, 2130969217, 2130969221,
            2130969222, 2130969223, 2130969235, 2130969236, 2130969237, 2130969252, 2130969475 };
    public final static int attrIdsSet93[] = new int[] {
            2130969160, 2130969219, 2130969476 };
    /**
     * 34 entries, slots 0 to 33. The first id, 16842931, matches slot 0 of attrIdsSet2.
     */
    public final static int attrIdsSet94[] = new int[] {
            16842931, 16842964, 16842973, 16843039, 2130968712, 2130969011, 2130969012, 2130969032,
            2130969043, 2130969160, 2130969211, 2130969213, 2130969215, 2130969216, 2130969217, 2130969218,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969234,
            2130969237, 2130969238, 2130969475, 2130969663, 2130969666, 2130969793, 2130969794, 2130969795,
            2130969796, 2130969979 };
    public final static int attrIdsSet95[] = new int[] {
            2130968865, 2130969862 };
    public final static int attrIdsSet96[] = new int[] {
            2130968643, 2130969018, 2130969019, 2130969020, 2130969355, 2130969447, 2130969455,
            2130969519, 2130969529, 2130969541, 2130969635, 2130969705, 2130969706, 2130969707, 2130969708,
            2130969709, 2130969980, 2130969981, 2130969982 };
    public final static int attrIdsSet97[] = new int[] {
            16843126, 16843465, 2130969542 };
    public final static int attrIdsSet98[] = new int[] {
            2130969777 };
    public final static int attrIdsSet99[] = new int[] {
            16842972, 16843551, 2130969307, 2130969514, 2130970024 };
    public final static int attrIdsSet100[] = new int[] {
            2130969438 };
    public final static int attrIdsSet101[] = new int[] {
            2130969482, 2130970016 };
    public final static int attrIdsSet102[] = new int[] {
            2130969544, 2130969550 };
    public final static int attrIdsSet103[] = new int[] {
            2130969206 };
    public final static int attrIdsSet104[] = new int[] {
            2130968702 };
    /**
     * 17 entries, slots 0 to 16.
     */
    public final static int attrIdsSet105[] = new int[] {
            16842970, 16843039, 16843296, 16843364, 2130968870, 2130968932, 2130968995, 2130969154,
            2130969187, 2130969264, 2130969598, 2130969599, 2130969652, 2130969653, 2130969797, 2130969806,
            2130970025 };
    public final static int attrIdsSet106[] = new int[] {
            2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968965, 2130968966,
            2130968967, 2130968968, 2130968969 };
    public final static int attrIdsSet107[] = new int[] {
            2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954,
            2130969663, 2130969666, 2130969786, 2130969787 };
    public final static int attrIdsSet108[] = new int[] {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969156, 2130969157, 2130969250,
            2130969251, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969942, 2130969943,
            2130969944, 2130969948, 2130969984, 2130969985, 2130969986, 2130969988 };
    public final static int attrIdsSet109[] = new int[] {
            2130969697, 2130969698, 2130969699 };
    public final static int attrIdsSet110[] = new int[] {
            16843039, 2130968612, 2130968630, 2130968657, 2130968660, 2130968661, 2130969043,
            2130969448 };
    public final static int attrIdsSet111[] = new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969585 };
    public final static int attrIdsSet112[] = new int[] {
            16842960, 2130968939 };
    /**
     * Same ids and order as attrIdsSet8, held in a separate array object.
     */
    public final static int attrIdsSet113[] = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public final static int attrIdsSet114[] = new int[] {
            16843161 };
    public final static int attrIdsSet115[] = new int[] {
            2130968996 };
    public final static int attrIdsSet116[] = new int[] {
            16843044, 16843045, 16843074, 2130969678, 2130969704, 2130969808, 2130969809, 2130969811,
            2130969939, 2130969940, 2130969941, 2130969983, 2130969990, 2130969991 };
    /**
     * One entry. 2130970014 is at slot 0 here but at slot 1 in attrIdsSet74 and attrIdsSet76.
     */
    public final static int attrIdsSet117[] = new int[] {
            2130970014 };
    public final static int attrIdsSet118[] = new int[] {
            16842754, 16842994, 16843087 };
    /**
     * 26 entries. For slots 0 to 21 the ids run one apart, so slot k holds 2130969812 + k; for
     * example, slot 21 holds 2130969833. After that the run has gaps: slot 22 holds 2130969835,
     * not 2130969834, so the formula stops working past slot 21.
     */
    public final static int attrIdsSet119[] = new int[] {
            2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818,
            2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826,
            2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969835,
            2130969837, 2130969838, 2130969839 };
    public final static int attrIdsSet120[] = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969135, 2130969145, 2130969866, 2130969921 };
    public final static int attrIdsSet121[] = new int[] {
            2130969916 };
    /**
     * 65 entries, slots 0 to 64. Slot 64 is the highest any index constant names, and it is the
     * last slot here, holding 2130969805. Removing any entry from this array would leave an index
     * of 64 outside it.
     */
    public final static int attrIdsSet122[] = new int[] {
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968716, 2130968717, 2130968718,
            2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726,
            2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969049, 2130969050,
            2130969051, 2130969052, 2130969053, 2130969054, 2130969059, 2130969060, 2130969061, 2130969062,
            2130969063, 2130969064, 2130969065, 2130969075, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969170, 2130969171, 2130969172, 2130969173, 2130969556, 2130969557, 2130969558, 2130969559,
            2130969560, 2130969578, 2130969579, 2130969580, 2130969588, 2130969589, 2130969590, 2130969663,
            2130969666, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969803, 2130969804,
            2130969805 };
    public final static int attrIdsSet123[] = new int[] {
            16842804, 2130969055, 2130969056 };
    /**
     * Thirty entries, slots 0 to 29.
     */
    public final static int attrIdsSet124[] = new int[] {
            16842927, 16843072, 2130968734, 2130968878, 2130968879, 2130968942, 2130968943, 2130968944,
            2130968945, 2130968946, 2130968947, 2130969377, 2130969378, 2130969449, 2130969475, 2130969521,
            2130969522, 2130969585, 2130969798, 2130969800, 2130969801, 2130969952, 2130969957, 2130969958,
            2130969959, 2130969960, 2130969961, 2130969962, 2130969964, 2130969965 };
    public final static int attrIdsSet125[] = new int[] {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660 };
    /**
     * Twelve entries. Each shared id from 16843552 onward sits one slot lower here than in
     * attrIdsSet56.
     */
    public final static int attrIdsSet126[] = new int[] {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969992 };
    public final static int attrIdsSet127[] = new int[] {
            16842960, 2130968650, 2130968935, 2130968936, 2130969038, 2130969266, 2130969511,
            2130969561, 2130969770, 2130969993, 2130969995 };
    public final static int attrIdsSet128[] = new int[] {
            2130968939, 2130969624, 2130969625, 2130969626, 2130969627 };
    public final static int attrIdsSet129[] = new int[] {
            16842752, 16842970, 2130969546, 2130969549, 2130969931 };
    public final static int attrIdsSet130[] = new int[] {
            16842964, 2130968660, 2130968661 };
    /**
     * One entry, 16842948, which sits at slot 0 here and in several longer lists, and at slot 1 in
     * attrIdsSet62.
     */
    public final static int attrIdsSet131[] = new int[] {
            16842948 };
    /**
     * Three entries, slots 0 to 2. 16842960 is at slot 0 here and in attrIdsSet9, attrIdsSet112
     * and attrIdsSet127. It is at slot 1 in attrIdsSet35, attrIdsSet38 and attrIdsSet82.
     */
    public final static int attrIdsSet132[] = new int[] {
            16842960, 16842994, 16842995 };
}
