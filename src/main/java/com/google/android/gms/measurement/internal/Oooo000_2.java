/*
 * Singleton FlagValueSupplier whose zza() boxes the current o0O0000o_2.OooO0O0() result in a newly
 * allocated Boolean.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o0O0000o_2;

final class Oooo000_2 implements FlagValueSupplier {
   static final Oooo000_2 OooO00o = new Oooo000_2();

   private Oooo000_2() {
   }

   @Override
   public final Object zza() {
      return new Boolean(o0O0000o_2.OooO0O0());
   }
}
