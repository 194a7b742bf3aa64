/*
 * Singleton FlagValueSupplier passing through o00oooo0_2.ooOO() as its zza() result, read again on
 * every call.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o00oooo0_2;

final class OoooOo0_2 implements FlagValueSupplier {
   static final OoooOo0_2 OooO00o = new OoooOo0_2();

   @Override
   public final Object zza() {
      o000o00o_2 holder = oooo00o_2.OooO0O0;
      return o00oooo0_2.ooOO();
   }

   private OoooOo0_2() {
   }
}
