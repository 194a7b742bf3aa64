/*
 * Keeps one OooO0oO, created in the static initializer, as the shared OooO0o0_2; OooO00o() returns
 * the volatile copy.
 */
package com.google.android.gms.internal.wearable;

public abstract class OooO0oo {
   private static final OooO0o0_2 OooO00o;
   private static volatile OooO0o0_2 OooO0O0;

   public static OooO0o0_2 OooO00o() {
      return OooO0O0;
   }

   static {
      OooO0oO defaultInstance = new OooO0oO(null);
      OooO00o = defaultInstance;
      OooO0O0 = defaultInstance;
   }

}
