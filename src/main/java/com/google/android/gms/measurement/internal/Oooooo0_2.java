/*
 * Singleton FlagValueSupplier; zza() casts o00oooo0_2.OooOO0O() to int, so callers get an
 * autoboxed Integer.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o00oooo0_2;

final class Oooooo0_2 implements FlagValueSupplier {
   static final Oooooo0_2 OooO00o = new Oooooo0_2();

   @Override
   public final Object zza() {
      o000o00o_2 holder = oooo00o_2.OooO0O0;
      return (int)o00oooo0_2.OooOO0O();
   }

   private Oooooo0_2() {
   }
}
