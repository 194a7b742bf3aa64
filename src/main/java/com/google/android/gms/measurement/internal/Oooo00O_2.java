/*
 * Singleton FlagValueSupplier returning o0O000o0_2.OooO0O0() as a new Boolean, so results must be
 * compared with equals, not identity.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o0O000o0_2;

final class Oooo00O_2 implements FlagValueSupplier {
   static final Oooo00O_2 OooO00o = new Oooo00O_2();

   private Oooo00O_2() {
   }

   @Override
   public final Object zza() {
      return new Boolean(o0O000o0_2.OooO0O0());
   }
}
