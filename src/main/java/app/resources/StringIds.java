/*
 * Holds fifteen string resource ids as static constants, set once in the static initializer. The
 * values are literal ints rather than R references. They stay correct only while the build's
 * resource table gives those same ids.
 */
package app.resources;

public abstract class StringIds {
   public static final int stringResA;
   public static final int stringResB;
   public static final int stringResC;
   public static final int stringResD;
   public static final int stringResE;
   public static final int stringResF;
   public static final int stringResG;
   public static final int stringResH;
   public static final int stringResI;
   public static final int stringResJ;
   public static final int stringResK;
   public static final int stringResL;
   public static final int stringResM;
   public static final int stringResN;
   public static final int stringResO;

   static {
      final int string = 2131834390;
      stringResA = string;
      final int string2 = 2131834381;
      stringResB = string2;
      final int string3 = 2131834382;
      stringResC = string3;
      final int string4 = 2131834383;
      stringResD = string4;
      final int string5 = 2131834384;
      stringResE = string5;
      // The letters don't follow numeric order: stringResF is 2131834386 and stringResG is
      // 2131834385, stringResM and stringResN are swapped the same way, and stringResA holds
      // 2131834390. Keep each value tied to its own name when editing.
      final int string6 = 2131834386;
      stringResF = string6;
      final int string7 = 2131834385;
      stringResG = string7;
      final int string8 = 2131834387;
      stringResH = string8;
      final int string9 = 2131834388;
      stringResI = string9;
      final int string10 = 2131834391;
      stringResJ = string10;
      final int string11 = 2131834392;
      stringResK = string11;
      final int string12 = 2131834393;
      stringResL = string12;
      final int string13 = 2131834395;
      stringResM = string13;
      final int string14 = 2131834394;
      stringResN = string14;
      final int string15 = 2131834396;
      stringResO = string15;
   }
}
