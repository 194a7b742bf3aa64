/*
 * Singleton FlagValueSupplier whose zza() returns o00oooo0_2.OoooOoO() as an Object, calling it
 * again on every request.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o00oooo0_2;

final class Oooo0OO_2 implements FlagValueSupplier {
   static final Oooo0OO_2 OooO00o = new Oooo0OO_2();

   @Override
   public final Object zza() {
      o000o00o_2 holder = oooo00o_2.OooO0O0;
      return o00oooo0_2.OoooOoO();
   }

   private Oooo0OO_2() {
   }
}
