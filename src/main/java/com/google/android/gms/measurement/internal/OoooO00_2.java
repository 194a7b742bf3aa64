/*
 * Singleton FlagValueSupplier forwarding zza() to o00oooo0_2.Ooooooo() and returning that value as
 * an Object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o00oooo0_2;

final class OoooO00_2 implements FlagValueSupplier {
   static final OoooO00_2 OooO00o = new OoooO00_2();

   @Override
   public final Object zza() {
      o000o00o_2 holder = oooo00o_2.OooO0O0;
      return o00oooo0_2.Ooooooo();
   }

   private OoooO00_2() {
   }
}
