/*
 * Singleton FlagValueSupplier whose zza() forwards to o00oooo0_2.OooO00o() and returns its value
 * unchanged.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o00oooo0_2;

final class Ooooo0o_2 implements FlagValueSupplier {
   static final Ooooo0o_2 OooO00o = new Ooooo0o_2();

   @Override
   public final Object zza() {
      o000o00o_2 holder = oooo00o_2.OooO0O0;
      return o00oooo0_2.OooO00o();
   }

   private Ooooo0o_2() {
   }
}
